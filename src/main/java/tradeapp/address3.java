package tradeapp;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

/**
 * Escape action of the Market By Price window: closes the window as its close button does.
 */
public class address3 extends AbstractAction {
   private JInternalFrame window;

   public address3(JInternalFrame window) {
      this.window = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.window.doDefaultCloseAction();
   }
}
