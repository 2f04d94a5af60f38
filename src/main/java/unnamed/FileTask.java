/*
 * When called, extracts every entry of the zip file source under the directory target, creating
 * directories as it goes, and returns null. An IOException ends the call with the entries before
 * it already written.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Mode 23 unpacks the zip archive source into the directory target. */
public final class FileTask implements Callable<Object> {
    public final int mode;
    public final File target;
    public final File source;

    public FileTask(int mode, File target, File source) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        try (ZipFile zip = new ZipFile(source)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created here because a zip need not list a directory entry before
                // the files inside it.
                out.getParentFile().mkdirs();
                // Both streams close after each entry, and any existing file at that path is
                // overwritten.
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        return null;
    }
}
