/*
 * Link-style text span that runs a TaskRunner when tapped and is drawn underlined in a fixed
 * colour.
 */
package ui;

import app.task.TaskRunner;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class RunnableLinkSpan extends ClickableSpan
{
	public final TaskRunner runnable;
	public final int color;

	public RunnableLinkSpan(TaskRunner runnable, int color)
	{
		this.runnable = runnable;
		this.color = color;
	}

	@Override
	public final void onClick(View widget)
	{
		this.runnable.run();
	}

	@Override
	public final void updateDrawState(TextPaint ds)
	{
		// Calling super first matters: it applies the default link colour, which the next line
		// then overrides.
		super.updateDrawState(ds);
		ds.setColor(this.color);
		ds.setUnderlineText(true);
	}
}
