// Stand-in for the Android system's documents provider: a ContentProvider over folders on disk,
// a document's id being its path
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

public final class FolderDocumentsProvider extends ContentProvider {
    private static final String DIRECTORY = "vnd.android.document/directory";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File document = new File(DocumentsContract.getDocumentId(uri));
        File[] files = "children".equals(uri.getLastPathSegment()) ? document.listFiles() : new File[]{document};
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            if (file.exists()) {
                String type = file.isDirectory() ? DIRECTORY : URLConnection.guessContentTypeFromName(file.getName());
                cursor.newRow().add("document_id", file.getPath()).add("_display_name", file.getName())
                        .add("mime_type", type != null ? type : "application/octet-stream").add("_size", file.length())
                        .add("last_modified", file.lastModified()).add("flags", file.isDirectory() ? 12 : 6);
            }
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable("uri", Uri.class);
        File document = new File(DocumentsContract.getDocumentId(uri));
        if (method.equals("android:deleteDocument")) {
            if (!document.delete()) {
                throw new IllegalStateException(method);
            }
            return null;
        }
        File created = new File(document, extras.getString("_display_name"));
        try {
            // A name already taken fails here with IllegalStateException, whereas Android's
            // external storage provider picks a unique name instead.
            if (!(DIRECTORY.equals(extras.getString("mime_type")) ? created.mkdir() : created.createNewFile())) {
                throw new IOException(method);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bundle out = new Bundle();
        out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, created.getPath()));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike DocumentsProvider, whose getType returns the document's MIME
        // type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update do nothing here, while DocumentsProvider throws
        // UnsupportedOperationException for them.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
