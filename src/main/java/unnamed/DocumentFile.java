/*
 * Abstract view of one document or directory that keeps the DocumentFile it was reached from in
 * parent, which may be null, as in TreeDocumentFileTest. Subclasses answer metadata queries and
 * list, create and delete entries; the tests expect createFile to give null when the name is
 * taken.
 */
package unnamed;

import android.net.Uri;

public abstract class DocumentFile {
    public final DocumentFile parent;

    public DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }

    public abstract Uri getUri();

    public abstract String getName();

    public abstract String getType();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract long lastModified();

    public abstract long length();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean delete();

    public abstract boolean exists();

    public abstract DocumentFile[] listFiles();

    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract DocumentFile createDirectory(String displayName);
}
