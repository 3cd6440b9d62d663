/*
 * Holds one lazily created monitor whose Object fields are read as different types depending on
 * the method. getStatus and logLine treat service, dnsServers and log as a BlockService, a list of
 * DNS server strings and a text buffer. insert and swap treat the same fields as a min-heap of
 * long values, a slot-to-handle array and a handle-to-slot array, with mbp as the heap size and
 * pbp as the head of a free-handle chain. logException appends timestamped stack traces to a debug
 * file, and postTask hands a line to the application's executor.
 */
package vpn.status;

import android.content.Context;
import app.task.TaskRunner;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.c_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.receiver.VpnManager;
import app.settings.helper.BlockSettingsHelper;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.vpn.BlockService;

public final class VpnMonitor {
    public static VpnMonitor _instance;

    /**
     * Read as a BlockService by getStatus, and as the heap's long value array by insert and swap.
     */
    public Object service;
    /**
     * Number of values in the heap; insert uses it as the next free slot, and getStatus prints it
     * as MBP.
     */
    public int mbp;
    /**
     * Head of the free-handle chain: insert takes the handle stored here and moves the head to the
     * value found at that handle's entry.
     */
    public int pbp;
    /**
     * ArrayList of server strings for getStatus; for the heap, maps each slot to the handle that
     * owns it.
     */
    public Object dnsServers;
    /**
     * StringBuilder for logLine; for the heap, maps each live handle to its slot and each free
     * handle to the next free handle.
     */
    public Object log;

    /**
     * On the first call, the heap counters start at zero and the DNS list and log buffer start
     * empty.
     */
    public static VpnMonitor getInstance() {
        if (_instance == null) {
            _instance = new VpnMonitor();
            _instance.mbp = 0;
            _instance.pbp = 0;
            _instance.dnsServers = new ArrayList<String>();
            _instance.log = new StringBuilder();
        }
        return _instance;
    }

    public static String getLogPath() {
        return MainApplication.instance.getExternalFilesDir(null) + "/debug/log.txt";
    }

    public static void logException(Exception e) {
        // Locks on the class so that two threads cannot interleave their entries in the same file.
        synchronized (VpnMonitor.class) {
            FileWriter out = null;
            try {
                File file = new File(VpnMonitor.getLogPath());
                File parent = file.getParentFile();
                // Creates the debug directory when it is missing; if mkdirs fails, the method
                // returns without writing anything.
                if (!parent.exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        return;
                    }
                }
                // Writing goes ahead only if the file already exists or could be created.
                if (file.exists() || file.createNewFile()) {
                    // An entry is a timestamp line, the exception's toString line, then one line
                    // per stack frame, so three frames give five lines.
                    StringBuilder length = new StringBuilder();
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    String time = format.format(calendar.getTime());

                    length.append(time);
                    length.append('\n');
                    length.append(e.toString());
                    length.append('\n');
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    for (StackTraceElement s : stackTrace) {

                        length.append(s.toString());
                        length.append('\n');
                    }
                    // Opens the file in append mode, so earlier entries are kept.
                    out = new FileWriter(file, true);
                    out.append(length.toString());
                }
            } catch (IOException e1) {
                // IO failures are printed rather than thrown, so logging an exception never raises
                // a new one to the caller.
                e1.printStackTrace();
            } finally {
                c_2.r(out);
            }
        }
    }

    // Adds a value to the min-heap and returns a handle that follows its position.
    public int insert(long expires) {
        // Grows the value and slot arrays when one more value would not fit: at length 4 with mbp
        // 4, size becomes 5 > 4, so both arrays double to 8.
        int size = this.mbp + 1;
        long[] _queue = (long[]) this.service;
        int _heap = _queue.length;
        if (size > _heap) {
            size = _heap * 2;
            long[] result = new long[size];
            int[] indexes = new int[size];
            System.arraycopy(_queue, 0, result, 0, _queue.length);
            System.arraycopy((int[]) this.dnsServers, 0, indexes, 0, ((int[]) this.dnsServers).length);
            this.service = result;
            this.dnsServers = indexes;
        }

        int oldSize = this.mbp;
        this.mbp = oldSize + 1;
        int[] mPointerArray = (int[]) this.log;
        // The handle array grows on its own schedule, when the free-chain head has reached its
        // end.
        if (this.pbp >= mPointerArray.length) {
            int nCap = mPointerArray.length * 2;
            int[] index = new int[nCap];
            // every free handle points to the next one
            for (int i = 0; i < nCap; i = index[i] = i + 1) { }
            // The copy overwrites the first old-length entries with their old contents, so only
            // the new entries keep the chain; growing from 4 to 8 leaves entries 4 to 7 holding 5
            // to 8, and pbp (4) now finds 5.
            System.arraycopy(mPointerArray, 0, index, 0, mPointerArray.length);
            this.log = index;
        }

        // Takes the head handle, and the head moves to the next free handle recorded in that
        // handle's entry.
        int nPoint = this.pbp;
        int[] pointers = (int[]) this.log;
        this.pbp = pointers[nPoint];
        long[] queue = (long[]) this.service;
        // The value goes into the last slot, and that slot and the handle are linked in both
        // directions.
        queue[oldSize] = expires;
        ((int[]) this.dnsServers)[oldSize] = nPoint;
        pointers[nPoint] = oldSize;

        // Sift-up: the parent of slot c is ((c + 1) >> 1) - 1, so slot 4 gives 1 and slot 2 gives
        // 0; it stops once the parent is not larger, so an equal value stays below the earlier
        // one.
        int currentSeq = oldSize;
        while (currentSeq > 0) {
            int parentSeq = (currentSeq + 1 >> 1) - 1;
            if (queue[parentSeq] <= expires) {
                break;
            }
            this.swap(parentSeq, currentSeq);
            currentSeq = parentSeq;
        }

        // The handle stays valid across later moves, because swap rewrites the slot it maps to.
        return nPoint;
    }

    public void logLine(String line) {

        // When the debug-log setting is off, nothing is recorded.
        if (!BlockSettingsHelper.isDebugLog(MainApplication.instance)) {
            return;
        }
        StringBuilder log = (StringBuilder) this.log;
        // Fields are appended without zero padding, so 9:05:03.007 comes out as 9:5:3.7; the month
        // gets +1 because Calendar.MONTH counts from zero.
        Calendar calendar = Calendar.getInstance();
        int logLine;
        logLine = calendar.get(Calendar.YEAR);
        log.append(logLine);
        log.append('-');
        logLine = calendar.get(Calendar.MONTH) + 1;
        log.append(logLine);
        log.append('-');
        logLine = calendar.get(Calendar.DATE);
        log.append(logLine);
        log.append(' ');
        logLine = calendar.get(Calendar.HOUR_OF_DAY);
        log.append(logLine);
        log.append(':');
        logLine = calendar.get(Calendar.MINUTE);
        log.append(logLine);
        log.append(':');
        logLine = calendar.get(Calendar.SECOND);
        log.append(logLine);
        log.append('.');
        logLine = calendar.get(Calendar.MILLISECOND);
        log.append(logLine);
        log.append("  ");
        log.append(line);
        log.append('\n');
    }

    public String getStatus() {
        BlockService blockService = (BlockService) this.service;
        // Returns a short message instead of a report when the service or its packet loop is
        // absent.
        if (blockService == null) {
            return "Block service is null!";
        }
        if (blockService.packetLoop == null) {
            return "Transfer is null!";
        }
        Thread vpnThread = blockService.vpnThread;
        Thread packetThread = (Thread) blockService.packetLoop.replyWriter.thread;
        // Each thread is coded 0 when absent, 1 when its interrupted flag is set, and 2 otherwise.
        String logLine = "VPN status: " + VpnManager.instance.status +
              "\nBTS: " + ((vpnThread == null) ? 0 : (vpnThread.isInterrupted() ? 1 : 2)) +
                "\nPTS: " + ((packetThread == null) ? 0 : (packetThread.isInterrupted() ? 1 : 2)) +
                "\nMBP: " + this.mbp +
                "\nPBP: " + this.pbp +
                "\nDNS Server: ";

        StringBuilder stringBuilder = new StringBuilder(logLine);
        // Every server is followed by a comma, including the last, so two servers read as "a,b,".
        for (String server : (ArrayList<String>) this.dnsServers) {
            stringBuilder.append(server);
            stringBuilder.append(',');
        }
        // The defaults false and -1 are reported when there is no connectivity manager or no
        // active network.
        boolean isAvailable = false;
        int type = -1;

        ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                isAvailable = networkInfo.isAvailable();
                type = networkInfo.getType();
            }

        }
        stringBuilder.append("\nNetwork: ");
        stringBuilder.append(isAvailable + ", " + type);
        stringBuilder.append('\n');
        return stringBuilder.toString();
    }

    // Swaps two heap slots and updates the handles that point to them.
    public void swap(int seq1, int seq2) {
        long[] result = (long[]) this.service;
        int[] _heap = (int[]) this.dnsServers;
        int[] mPointerArray = (int[]) this.log;

        // Exchanges the two values first, then the handles stored at the two slots.
        long tVal = result[seq1];
        result[seq1] = result[seq2];
        result[seq2] = tVal;

        int tIndex = _heap[seq1];
        int movedIndex = _heap[seq1] = _heap[seq2];
        _heap[seq2] = tIndex;

        // Then points each moved handle back at its new slot, so that the slot-to-handle and
        // handle-to-slot arrays stay inverse to each other.
        mPointerArray[movedIndex] = seq1;

        mPointerArray[tIndex] = seq2;
    }

    /**
     * Submits a TaskRunner carrying this monitor and the line to the application's executor;
     * nothing is written in this method itself.
     */
    public void postTask(String lineToWrite) {
        MainApplication.instance.executor.execute(new TaskRunner(11, this, lineToWrite));
    }
}
