/*
 * Reads single columns of a document's row through the ContentResolver and derives existence and
 * writability from them. Each query asks for one column and reads only the first row. Any
 * exception, including the one a null cursor causes, becomes null or the caller's fallback, so a
 * missing document and a failing provider look alike.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract.Document;
import android.text.TextUtils;

public final class DocumentQueries {
    public static String queryForString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static long queryForLong(Context context, Uri uri, String column, long fallback) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // A NULL in the column also yields the fallback instead of whatever getLong would
            // return for it.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public static boolean exists(Context context, Uri uri) {
        // A document exists when its row gives a non-null document_id; an empty or failed query
        // means false.
        return queryForString(context, uri, "document_id") != null;
    }

    /**
     * For example, a directory whose flags carry only FLAG_SUPPORTS_WRITE gives false, because
     * directories are judged by FLAG_DIR_SUPPORTS_CREATE. A file with the same flags and granted
     * write permission gives true.
     */
    public static boolean canWrite(Context context, Uri uri) {
        String type = queryForString(context, uri, "mime_type");
        // Missing or unreadable flags count as 0, which leaves no capability bit set.
        long flags = queryForLong(context, uri, "flags", 0L);
        // A granted write permission, a mime type and support for delete, for create in a directory
        // or for write to a file
        return context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
                && !TextUtils.isEmpty(type) && ((flags & Document.FLAG_SUPPORTS_DELETE) != 0 || ("vnd.android.document/directory".equals(type)
                        ? flags & Document.FLAG_DIR_SUPPORTS_CREATE : flags & Document.FLAG_SUPPORTS_WRITE) != 0);
    }
}
