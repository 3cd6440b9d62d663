/*
 * Groups a list into sections by the label titles.dateLabel gives each position. A header with the
 * label is drawn above the first item of each run of equal labels, and a thin divider above the
 * rest. getItemOffsets reserves the space and onDraw paints into it; both apply the same label
 * comparison, so a change to one must be matched in the other. Labels must be non-null, since the
 * previous position's label is compared with equals.
 */
package app.bookmark.list;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adblock.callbacks.DispatchCallback;
import app.resources.ImageResIds;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    public final DispatchCallback titles;
    public final Paint backgroundPaint;
    public final Paint dividerPaint;
    public final Paint textPaint;
    public final AppCompatActivity activity;
    public final Rect textBounds;
    public final int headerHeight;

    public SectionHeaderDecoration(AppCompatActivity activity, DispatchCallback titles) {
        this.titles = titles;
        this.activity = activity;
        final float headerHeight = 30F;
        final float textSize = 16F;
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 30 dp and 16 sp become pixels for this screen; at a density of 2.0, headerHeight is 60
        // px.
        this.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerHeight, metrics);
        final int textSizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics);
        textPaint = new Paint();
        textPaint.setTextSize(textSizeInPx);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.DKGRAY);
        // Reused by every header draw to measure text, which avoids an allocation per frame.
        textBounds = new Rect();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // If first element or section title changes from previous, we set the size of the top of the decorator
        if (position == 0 || position != 0 && !titles.dateLabel(position - 1).equals(titles.dateLabel(position))) {
            outRect.top = this.headerHeight;
        }
        // If not we set it to a mere divider
        else {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Draw a divider or a section header above each visible child
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            final int position = parent.getChildLayoutPosition(childView);
            // Same section as the previous item
            if (position != 0 && (position == 0 || titles.dateLabel(position - 1).equals(titles.dateLabel(position)))) {
                // Draw regular divider
                canvas.drawRect(left, childView.getTop() - 1, right, childView.getTop(), dividerPaint);
            }
            // Else draw section header
            else {
                // The header fills the headerHeight gap left above the first item of the section.
                final float top = childView.getTop() - headerHeight;
                final float bottom = childView.getTop();

                backgroundPaint.setColor(Color.TRANSPARENT);
                canvas.drawRect(left, top, right, bottom, backgroundPaint);

                final String title = titles.dateLabel(position);
                textPaint.getTextBounds(title, 0, title.length(), textBounds);
                // End header portion

                // Begin drawing the text
                final float textLeft = childView.getPaddingLeft();
                // Places the baseline so the text box is centered in the header; the subtraction
                // divides as ints. With headerHeight 60 and text height 21, (60 - 21) / 2 is 19,
                // giving top + 40.
                final float textTop = top + (headerHeight - textBounds.height()) / 2 + textBounds.height();

                final TypedValue typedValue = new TypedValue();
                // The text color comes from the theme attribute and is resolved again on every
                // header draw.
                activity.getTheme().resolveAttribute(ImageResIds.detail_color, typedValue, true);
                textPaint.setColor(typedValue.data);
                canvas.drawText(titles.dateLabel(position), textLeft, textTop, textPaint);
            }
        }
    }
}
