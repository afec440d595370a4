/*
 * Exposes a Storage Access Framework document as a DocumentFile, answering each metadata question
 * with a fresh provider query through DocumentQueries and acting through DocumentsContract.
 * Instances of kind 1 carry a context and a tree document uri. listFiles, createFile and
 * createDirectory build new kind 1 children that share the same context and have this object as
 * parent, so a whole tree can be walked from one root. Provider failures in delete, listing and
 * creation are caught and turned into false, a shorter array or null rather than thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;

public final class TreeDocumentFile extends DocumentFile {
    // 0: built from a parent only, child operations are unsupported; 1: tree document with context and uri
    public final int kind;
    /**
     * Context and uri are set only by the kind 1 constructor and stay null for kind 0.
     */
    public ReactApplicationContext context;
    public Uri uri;

    public TreeDocumentFile(DocumentFile parent) {
        super(parent);
        this.kind = 0;
    }

    public TreeDocumentFile(TreeDocumentFile parent, ReactApplicationContext context, Uri uri) {
        super(parent);
        this.kind = 1;
        this.context = context;
        this.uri = uri;
    }

    @Override // unnamed.DocumentFile
    public Uri getUri() {
        return this.uri;
    }

    @Override // unnamed.DocumentFile
    public String getName() {
        return DocumentQueries.queryForString(this.context, this.uri, "_display_name");
    }

    @Override // unnamed.DocumentFile
    public String getType() {
        String rawType = DocumentQueries.queryForString(this.context, this.uri, "mime_type");
        // A directory reports null, so callers get the same value as when the type query itself
        // returns null.
        if ("vnd.android.document/directory".equals(rawType)) {
            return null;
        }
        return rawType;
    }

    @Override // unnamed.DocumentFile
    public boolean isDirectory() {
        return "vnd.android.document/directory".equals(DocumentQueries.queryForString(this.context, this.uri, "mime_type"));
    }

    @Override // unnamed.DocumentFile
    public boolean isFile() {
        String type = DocumentQueries.queryForString(this.context, this.uri, "mime_type");
        // A type query yielding null or an empty string makes both isFile and isDirectory false.
        return !"vnd.android.document/directory".equals(type) && !TextUtils.isEmpty(type);
    }

    @Override // unnamed.DocumentFile
    public long lastModified() {
        // 0 is the fallback DocumentQueries is given for when the column yields no value.
        return DocumentQueries.queryForLong(this.context, this.uri, "last_modified", 0L);
    }

    @Override // unnamed.DocumentFile
    public long length() {
        return DocumentQueries.queryForLong(this.context, this.uri, "_size", 0L);
    }

    @Override // unnamed.DocumentFile
    public boolean canRead() {
        // Needs a granted read permission and a non-empty mime type, so a deleted document reads as
        // unreadable.
        return this.context.checkCallingOrSelfUriPermission(this.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(DocumentQueries.queryForString(this.context, this.uri, "mime_type"));
    }

    @Override // unnamed.DocumentFile
    public boolean canWrite() {
        return DocumentQueries.canWrite(this.context, this.uri);
    }

    @Override // unnamed.DocumentFile
    public boolean delete() {
        boolean deleted = false;
        // Every exception from the provider is swallowed, so false covers both a refused delete
        // and a failed call.
        try {
            deleted = DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
        } catch (Exception e) {
        }
        return deleted;
    }

    @Override // unnamed.DocumentFile
    public boolean exists() {
        return DocumentQueries.exists(this.context, this.uri);
    }

    @Override // unnamed.DocumentFile
    public DocumentFile[] listFiles() {
        if (this.kind == 0) {
            throw new UnsupportedOperationException();
        }
        ContentResolver resolver = context.getContentResolver();
        Uri self = this.uri;
        // Children are listed through the tree's children uri for this document's id, and each
        // child uri is rebuilt under the same tree so it can itself be listed.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(self, DocumentsContract.getDocumentId(self));
        ArrayList<Uri> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                // A null cursor throws here and is caught below as a failed query, leaving
                // whatever children were collected, possibly none.
                while (cursor.moveToNext()) {
                    results.add(DocumentsContract.buildDocumentUriUsingTree(self, cursor.getString(0)));
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            }
        } catch (Throwable th) {
            if (cursor != null) {
                closeQuietly(cursor);
            }
            throw th;
        }
        // On the normal and logged-failure paths the cursor is closed here instead.
        if (cursor != null) {
            closeQuietly(cursor);
        }
        Uri[] result = results.toArray(new Uri[0]);
        DocumentFile[] resultFiles = new DocumentFile[result.length];
        for (int i = 0; i < result.length; i++) {
            // Each child becomes kind 1, sharing this context with this object as its parent.
            resultFiles[i] = new TreeDocumentFile(this, context, result[i]);
        }
        return resultFiles;
    }

    /**
     * Runtime exceptions raised while closing propagate; checked exceptions are dropped.
     */
    private static void closeQuietly(Cursor cursor) {
        try {
            Closeables.close(cursor);
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception e) {
        }
    }

    @Override // unnamed.DocumentFile
    public DocumentFile createFile(String mimeType, String displayName) {
        if (this.kind == 0) {
            throw new UnsupportedOperationException();
        }
        Uri result = null;
        try {
            result = DocumentsContract.createDocument(this.context.getContentResolver(), this.uri, mimeType, displayName);
        } catch (Exception e) {
        }
        // A failed or rejected creation gives null rather than an exception.
        if (result != null) {
            return new TreeDocumentFile(this, this.context, result);
        }
        return null;
    }

    @Override // unnamed.DocumentFile
    public DocumentFile createDirectory(String displayName) {
        if (this.kind == 0) {
            throw new UnsupportedOperationException();
        }
        Uri result = null;
        try {
            // The directory mime type makes the provider create a folder under this document.
            result = DocumentsContract.createDocument(this.context.getContentResolver(), this.uri, "vnd.android.document/directory", displayName);
        } catch (Exception e) {
        }
        if (result != null) {
            return new TreeDocumentFile(this, this.context, result);
        }
        return null;
    }
}
