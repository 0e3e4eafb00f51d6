/*
 * Background job that first tries the item store's server list and calls the login screen's loader
 * only when that returns false. An IOException is printed.
 */
package unnamed;

import java.io.IOException;

public final class UpdateTask implements Runnable {
    
    UpdateTask(LoginScreen loginScreen) {
    }
    
    public final void run() {
        try {
            if (ItemStore.getInstance().loadServerList()) {
                return;
            }
            LoginScreen.loadServerList();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
