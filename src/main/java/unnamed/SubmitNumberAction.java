/*
 * Action that parses the typed text as an integer and sends it with the selected player's id and
 * the selected item's category and id, then closes the dialog. Any exception, such as non-numeric
 * input, shows a message instead and leaves the dialog open.
 */
package unnamed;

import main.GameCanvas;

public final class SubmitNumberAction implements Action
{

  SubmitNumberAction(SubmitFormAction action)
  {
    menu = action;
  }
  
  public final void execute() {
      try {
          int number = Integer.parseInt(GameCanvas.resources.textView.getText()
                                        .trim());
          PlayerInfo info = (PlayerInfo) ListDialog.getInstance().getSelected();
          PacketSender.getInstance().sendIntAndThreeShorts(info.id, menu.screen.selectedItem.category,
                             menu.screen.selectedItem.id, number);
          GameCanvas.closeDialog();
      }
      catch (Exception ex) {
          GameCanvas.showMessage("");
      }
      
  }

  private SubmitFormAction menu;
  
}
