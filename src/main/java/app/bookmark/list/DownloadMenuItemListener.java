/*
 * Reaches the DownloadListActivity through the owning adapter's controller and reads the tapped
 * entry from that activity adapter's displayedItems at the stored position. Rename builds a themed
 * dialog whose save button hands the text field and a prepared CallbackAdapter to
 * MultiActionClickListener. Delete removes the file on disk and the stored record. Share sends the
 * file to another app through a FileProvider URI in a chooser.
 */
package app.bookmark.list;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import app.logging.TaggedHolder;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.settings.helper.BlockSettingsHelper;
import app.ui.CallbackAdapter;
import ui.MultiActionClickListener;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.Locale;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.DownloadListActivity;
import jp.velberia.adblock.ui.browser.model.DownloadData;

/**
 * Handles rename, delete and share from a download row menu.
 */
public final class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Index into displayedItems, as set by DownloadAdapter at bind time.
     */
    public final int position;
    public final Object owner;
    public DownloadMenuItemListener(Object mAdapter, int fIndex) {
        this.owner = mAdapter;
        this.position = fIndex;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // owner must be a DownloadAdapter.
        DownloadAdapter adapter = (DownloadAdapter) owner;
        if(menuItem.getItemId() == ViewIds.menu_edit){
            TaggedHolder controller = adapter.controller;
            DownloadListActivity activity = (DownloadListActivity) controller.value;
            DownloadData data = (DownloadData) activity.adapter.displayedItems.get(position);
            String fileName = data.getName();
            // The save action is built before the dialog and handed to the positive button's
            // listener together with the input field.
            CallbackAdapter action = new CallbackAdapter(9, controller, data);
            // Theme 0 from BlockSettingsHelper selects the day dialog style; any other value
            // selects the night style.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, BlockSettingsHelper.getTheme(activity) == 0 ?
                    StyleIds.TextAlertDialogTheme :
                    StyleIds.TextAlertDialogThemeNight);
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            // Inflated without a parent and used as the dialog's custom title, so the input field
            // sits in the title area.
            View v = layoutInflater.inflate(LayoutIds.dialog_file_name_input, null);
            TextInputEditText input = v.findViewById(ViewIds.input);
            // The field starts with the current name when there is one; otherwise it is empty.
            if (fileName != null) {
                input.setText(fileName);
            }
            builder.setCustomTitle(v);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(StringResourceIds.save, new MultiActionClickListener(2, input, action));
            Dialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().clearFlags(131080);
            dialog.getWindow().setSoftInputMode(4);
            return true;
        } if(menuItem.getItemId() == ViewIds.menu_delete) {
            TaggedHolder controller = adapter.controller;
            DownloadListActivity v = (DownloadListActivity)controller.value;
            DownloadData downloadData = (DownloadData)v.adapter.displayedItems.get(position);
            String filePath = downloadData.getPath();
            File file = new File(filePath);
            // A missing file is skipped and a failed delete is only printed; either way the record
            // is removed below.
            if(file.exists()) {
                if(file.delete()) {
                    System.out.println("file Deleted :" + filePath);
                } else {
                    System.out.println("file not Deleted :" + filePath);
                }
            }

            // Removes the entry from displayedItems and deletes its stored record by the removed
            // entry's id; allItems is not changed here.
            DaoManager.instance.deleteDownloadData(((DownloadData)v.adapter.displayedItems.remove(position)).getId());
            v.adapter.notifyDataSetChanged();
            return true;
        } else if(menuItem.getItemId() == ViewIds.menu_share) {
            TaggedHolder controller = adapter.controller;
            DownloadListActivity v = (DownloadListActivity)controller.value;
            // Share reads the shown list at the same position.
            DownloadData download = (DownloadData)v.adapter.displayedItems.get(position);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent("android.intent.action.SEND");
            String filePath = download.getPath();
            File newFile = new File(filePath);
            // Existence is only logged; the share goes ahead whether or not the file is there.
            if(newFile.exists()) {
                Log.i("DownloadListActivity", "file exists:" + filePath);
            }

            // The MIME type comes from the lowercased text after the last dot, so "Report.PDF"
            // gives "pdf". With no dot, lastIndexOf returns -1 and the whole name is used, and an
            // unknown extension gives a null type.
            String mimeType = myMime.getMimeTypeFromExtension(newFile.getName().substring(newFile.getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault()));
            // The authority is the package name plus ".provider"; FileProvider throws
            // IllegalArgumentException if no provider with that authority covers the file's path.
            Uri newMediaUri = FileProvider.getUriForFile(v, v.getPackageName() + ".provider", newFile);
            newIntent.setDataAndType(newMediaUri, mimeType);
            newIntent.putExtra("android.intent.extra.STREAM", newMediaUri);
            newIntent.addFlags(1);
            newIntent.addFlags(2);
            // A chooser lets the user pick the receiving app each time.
            v.startActivity(Intent.createChooser(newIntent, "Share"));
            return true;
        } else {
            return false;
        }
    }
}
