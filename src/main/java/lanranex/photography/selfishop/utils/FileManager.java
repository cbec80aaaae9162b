/*
 * Declares FileManager, which holds no state and has only an empty constructor.
 */
package lanranex.photography.selfishop.utils;

public class FileManager {

    public FileManager() {

    }
}
