/*
 * Background job that loads the login screen's server list and prints the stack trace if loading
 * throws IOException.
 */
package unnamed;

import java.io.IOException;

public final class HandlerTask implements Runnable {
    
    HandlerTask(StartTask startTask) {
    }
    
    public final void run() {
        try {
            LoginScreen.loadServerList();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
