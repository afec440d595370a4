package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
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
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public static boolean exists(Context context, Uri uri) {
        return queryForString(context, uri, "document_id") != null;
    }

    public static boolean canWrite(Context context, Uri uri) {
        String type = queryForString(context, uri, "mime_type");
        long flags = queryForLong(context, uri, "flags", 0L);
        // A granted write permission (flag 2), a mime type and support for delete (4), for create
        // in a directory (8) or for write to a file (2)
        return context.checkCallingOrSelfUriPermission(uri, 2) == 0 && !TextUtils.isEmpty(type)
                && ((flags & 4) != 0 || ("vnd.android.document/directory".equals(type) ? flags & 8 : flags & 2) != 0);
    }
}
