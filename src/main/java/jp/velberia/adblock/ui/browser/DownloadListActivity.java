/*
 * Lists the browser's recorded downloads with search, a storage usage line and a way to open a
 * file. onCreate loads all download rows once and sums their on-disk sizes. For each row with
 * status 0 it asks the system DownloadManager whether that download has succeeded, and when it
 * has, saves status 1 through DaoManager. The rows then seed a DownloadAdapter, and formatSize
 * turns the volume's total bytes and the summed usage into the text shown above the list.
 */
package jp.velberia.adblock.ui.browser;

import adblock.callbacks.DispatchCallback;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.logging.TaggedHolder;

import app.browser.handlers.FinishClickListener;

import app.bookmark.list.DownloadAdapter;
import app.bookmark.list.SectionHeaderDecoration;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.model.DownloadData;

// ダウンロードリストの画面
public class DownloadListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

	public List<DownloadData> downloads;
	public RecyclerView recyclerView;
	public SectionHeaderDecoration itemDecoration;
	public DownloadAdapter adapter;
	public DownloadManager downloadManager;
	/**
	 * Created along with the activity object; it measures the volume at the external storage path,
	 * and its block count and block size give the total capacity.
	 */
	public final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());

	public static final int INITIAL_VALUE = 0;

	// ファイルサイズを単位付きの文字列に変換する
	public static String formatSize(long size) {
		if (size < 1024L) {
			return formatNumber(size) + " byte";
		}
		if (size < 1048576L) {
			return formatNumber((double) size / 1024L) + " KB";
		}
		if (size < 1073741824L) {
			return formatNumber((double) size / 1048576L) + " MB";
		}
		if (size < 1099511627776L) {
			return formatNumber((double) size / 1073741824L) + " GB";
		}
		if (size < 1125899906842624L) {
			return formatNumber((double) size / 1099511627776L) + " TB";
		}
		if (size < 1152921504606846976L) {
			return formatNumber((double) size / 1125899906842624L) + " PB";
		}
		return formatNumber((double) size / 1152921504606846976L) + " EB";
	}

	public static String formatNumber(double size) {
		// The "#.##" pattern prints at most two decimals and no trailing zeros, so 2.0 becomes "2"
		// and 1.333 becomes "1.33".
		return new DecimalFormat("#.##").format(size);
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		adapter.filter(query);
		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		adapter.filter(newText);
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_download_list);

		Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);
		ActionBar abc = getSupportActionBar();
		if (abc != null) {
			abc.setTitle(StringResourceIds.browser_menu_download);
			abc.setDisplayShowHomeEnabled(true);
			abc.setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationOnClickListener(new FinishClickListener(this, 3));
		}
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

		itemDecoration = new SectionHeaderDecoration(this, new DispatchCallback(this, 16));

		// 保存容量の計算に利用
		long usedStorage = 0;

		downloads = DaoManager.instance.fetchAllDownloadData();
		for (Object d : downloads) {
			DownloadData download = (DownloadData) d;
			String pathname = download.getPath();
			File file = new File(pathname);
			// File.length returns 0 for a missing file, so rows whose file is gone add nothing to
			// the total.
			usedStorage += file.length();

			// ダウンロード中のデータがダウンロード済みになっていればステータスを修正する
			if (download.getStatus() == 0) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(download.getDownloadId());
				// The status filter ORs the five DownloadManager states, so any existing entry
				// with this id is returned whatever its state.
				query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED);
				Cursor cursor = downloadManager.query(query);
				// An id the DownloadManager no longer knows gives an empty cursor, and the row
				// keeps status 0.
				if (cursor.moveToFirst()) {
					if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
						download.setStatus(1);
						DaoManager.instance.updateDownloadData(download);
					}
				}
			}
		}

		recyclerView = (RecyclerView) findViewById(ViewIds.download_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(itemDecoration);
		adapter = new DownloadAdapter(this, new TaggedHolder(this, 25));
		adapter.displayedItems.clear();
		adapter.displayedItems.addAll(downloads);
		adapter.allItems.addAll(downloads);
		recyclerView.setAdapter(adapter);

		// 保存容量を計算
		long blockSize = statFs.getBlockSizeLong();
		long totalSize = statFs.getBlockCountLong();
		// Total capacity is block count times block size in bytes, formatted the same way as the
		// used figure.
		String total = formatSize(totalSize * blockSize);
		String used = formatSize(usedStorage);
		String text = total + "中" + used + "を使用中";
		((TextView) findViewById(ViewIds.storage_text)).setText(text);

		SearchView searchView = (SearchView) findViewById(ViewIds.search);
		searchView.setOnQueryTextListener(this);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResult);
		if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
			if (requestCode == 1) {
				DownloadData download = (DownloadData) downloads.get(0);
				openFile(download);
			}
		}
	}

	// ファイルを開く
	public final void openFile(DownloadData download) {
		MimeTypeMap map = MimeTypeMap.getSingleton();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String path = download.getPath();
		File f = new File(path);
		if (f.exists()) {
			Log.i("DownloadListActivity", "file exists:" + path);
		}
		// The extension is whatever follows the last dot, lowercased, so "Report.PDF" gives "pdf".
		// A name with no dot yields the whole name, since lastIndexOf returns -1 and the substring
		// starts at 0.
		String ext = f.getName().substring(f.getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
		String type = map.getMimeTypeFromExtension(ext);
		// The authority is the package name plus ".provider", and the file is handed over through
		// that FileProvider as a content URI rather than a raw file path.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",f);
		intent.setDataAndType(uri, type);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
