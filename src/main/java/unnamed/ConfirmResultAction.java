/*
 * Applies the server picked in the shared list dialog. It stores the server's host and port,
 * closes the dialog, marks the client as not connected, then calls register on the owning login
 * screen.
 */
package unnamed;

import main.SkyGardenMidlet;

public final class ConfirmResultAction implements Action {
   private ConfirmAction owner;

   ConfirmResultAction(ConfirmAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ServerEntry server = (ServerEntry)ListDialog.getInstance().getSelected();
      SkyGardenMidlet.serverHost = server.host;
      SkyGardenMidlet.serverPort = server.number;
      ListDialog.getInstance().close();
      NetworkClient.getInstance().connected = false;
      ConfirmAction confirm = this.owner;
      confirm.owner.register();
   }
}
