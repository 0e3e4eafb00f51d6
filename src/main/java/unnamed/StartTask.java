package unnamed;

import main.GameCanvas;

// Shows the waiting screen and loads in a background thread
public final class StartTask implements Action {
    
    StartTask(LoginScreen loginScreen) {
    }
    
    /**
     * The waiting screen is shown first, then the server list loads off the calling thread.
     */
    public final void execute() {
        GameCanvas.showWaiting("Thế Giới Game Mobile \n www.gameworld.example");
        Thread thread;
        (thread = new Thread(new HandlerTask(this))).start();
    }
}
