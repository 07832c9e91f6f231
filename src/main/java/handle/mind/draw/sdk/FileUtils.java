package handle.mind.draw.sdk;

import java.io.File;

public class FileUtils {

    /** False when nothing was deleted (a missing file or a non-empty directory). */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
