// Stand-in for utilcode accept-all FileFilter.
package i;

import java.io.File;
import java.io.FileFilter;

public class o_2 implements FileFilter {

    public boolean accept(File f) {
        return true;
    }
}
