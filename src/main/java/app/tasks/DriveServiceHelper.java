/*
 * Keeps one JSON backup in the hidden app data space of Google Drive. upload writes the text,
 * creating the file the first time and replacing its content after that, and downloadBackup reads
 * it back. Both look the file up by name first, and every call goes over the network.
 */
package app.tasks;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The backup file (backup.json) in the app's Drive data folder: written by upload, read by
 * downloadBackup (null when there is none). Both block: call them off the UI thread.
 */
public final class DriveServiceHelper {
    public final Drive drive;

    public DriveServiceHelper(Drive drive) {
        this.drive = drive;
    }

    public File findBackup() throws IOException {
        FileList files = drive.files().list().setSpaces("appDataFolder").setQ("name = 'backup.json'").execute();
        // A missing or empty list means there is no backup. If several files match, the first one
        // listed is used.
        return files.getFiles() == null || files.getFiles().isEmpty() ? null : files.getFiles().get(0);
    }

    public void upload(String json) throws IOException {
        ByteArrayContent content = new ByteArrayContent("application/json", json.getBytes(StandardCharsets.UTF_8));
        File old = findBackup();
        if (old == null) {
            drive.files().create(new File().setName("backup.json").setParents(Collections.singletonList("appDataFolder")), content).execute();
        } else {
            // Empty metadata keeps the file's name and folder, so only the content is replaced.
            drive.files().update(old.getId(), new File(), content).execute();
        }
    }

    public String downloadBackup() throws IOException {
        File backup = findBackup();
        if (backup == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        drive.files().get(backup.getId()).executeMediaAndDownloadTo(out);
        // Decoded as UTF-8, the same charset upload encodes with.
        return out.toString("UTF-8");
    }
}
