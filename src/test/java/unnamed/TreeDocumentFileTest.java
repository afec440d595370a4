/*
 * Exercises TreeDocumentFile against FolderDocumentsProvider, which serves a temporary folder on
 * disk as documents whose ids are file paths. Each test builds document URIs under a tree rooted
 * at that folder. The tests check metadata, child listing, creation and deletion, and that a file
 * built from a parent alone refuses child operations.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.provider.DocumentsContract;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TreeDocumentFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TreeDocumentFile document(File file) {
        // The provider must be registered under the authority the URIs below name before any query
        // reaches it.
        Robolectric.buildContentProvider(FolderDocumentsProvider.class).create("documents");
        // The tree's document id is the folder's path, so each document id built from a file path
        // lies inside this tree.
        Uri tree = DocumentsContract.buildTreeDocumentUri("documents", folder.getRoot().getPath());
        return new TreeDocumentFile(null, new ReactApplicationContext(RuntimeEnvironment.getApplication()), DocumentsContract.buildDocumentUriUsingTree(tree, file.getPath()));
    }

    @Test
    public void readsTheDocumentsProperties() throws Exception {
        File file = folder.newFile("a.txt");
        Files.writeString(file.toPath(), "hello");
        TreeDocumentFile document = document(file);
        // The name and the size 5 (the bytes of hello) come from the row's display name and size,
        // and text/plain is guessed from the .txt suffix.
        assertEquals("a.txt text/plain 5", document.getName() + " " + document.getType() + " " + document.length());
        assertEquals(file.lastModified(), document.lastModified());
        assertTrue(document.isFile() && !document.isDirectory() && document.canRead() && document.canWrite() && document.exists());
        TreeDocumentFile root = document(folder.getRoot());
        // The provider gives the root a directory MIME type, yet getType is expected to return
        // null for it while isDirectory holds.
        assertTrue(root.getType() == null && root.isDirectory() && !root.isFile());
    }

    @Test
    public void listsChildrenOnTheSameTree() throws Exception {
        File file = folder.newFile("a.txt");
        // Listing must yield exactly the one file, with a URI equal to the one built directly for
        // it on the same tree.
        DocumentFile[] children = document(folder.getRoot()).listFiles();
        assertEquals(1, children.length);
        assertEquals(document(file).getUri(), children[0].getUri());
    }

    @Test
    public void createsAndDeletesDocuments() {
        TreeDocumentFile root = document(folder.getRoot());
        assertTrue(root.createDirectory("sub").isDirectory());
        DocumentFile file = root.createFile("text/plain", "a.txt");
        assertTrue(file.isFile());
        // the provider refuses a name that is taken
        assertNull(root.createFile("text/plain", "a.txt"));
        // After deletion no query finds a row, so the existence and type checks turn false and
        // length falls back to 0.
        assertTrue(file.delete());
        assertFalse(file.exists() || file.isFile() || file.isDirectory() || file.canRead());
        assertEquals(0, file.length());
    }

    @Test
    public void aFileBuiltFromAParentOnlyRefusesChildOperations() {
        // Built from a parent alone, the file must throw UnsupportedOperationException for listing
        // and for creating children.
        TreeDocumentFile orphan = new TreeDocumentFile(document(folder.getRoot()));
        assertThrows(UnsupportedOperationException.class, orphan::listFiles);
        assertThrows(UnsupportedOperationException.class, () -> orphan.createFile("text/plain", "a.txt"));
        assertThrows(UnsupportedOperationException.class, () -> orphan.createDirectory("sub"));
    }
}
