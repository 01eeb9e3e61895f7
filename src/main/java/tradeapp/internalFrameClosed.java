/*
 * Order entry form: side, action and market boxes, then symbol, client, order key, volume and
 * price fields and a Send button, laid out in labelled pairs over two columns. The constructor
 * presets side, market and symbol. It then listens to the side and action boxes, so
 * actionPerformed keeps the title matching them. Other windows find the form by that title.
 */
package tradeapp;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The order window. Its title follows the side and the action: "Buy Order" or "Sell Order" for a
 * new order, "Change former order (not recommended)" and "Cancel order" for the other two.
 */
public class internalFrameClosed extends JInternalFrame implements ActionListener {
   JComboBox lang = new JComboBox(new Object[]{"BUY", "SELL"});
   JComboBox TRANSFORMATION = new JComboBox(new Object[]{"NEW", "CHANGE", "CANCEL"});
   /**
    * The same market choices as the Market Watch boxes, in the same order.
    */
   JComboBox String_2 = new JComboBox(downLoader.markets);
   /**
    * Shown beside SYMBOL; the text is set as given, with no upper-casing.
    */
   JTextField ALGORITHM = new JTextField();
   /**
    * Shown beside CLIENT.
    */
   JTextField javax_2 = new JTextField();
   // order key, volume and price
   JTextField IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll = new JTextField();
   JTextField IIllIllIIllIlIIlIlIIlllIllIIllIIllIlIIllIIIllIIIllIIllIIIlIllIIlIIlllIllIIlIllIllIIlIIlIlIIIlIllIIllIlllIllIIIllIIlIIlllIllIIlIIIlIIllIIllIIlIlIIlIllIIlllIlIIlllIIlIlIIlIIlIlllIIlIIIlIIllIllIlllIIlllIIIlIIllIIIlll = new JTextField();
   JTextField IlllIIlIIIlllIIIlIIllIlIllIIIlIIIllIlllIIIllIIlIIllIIllIlllIIllIIllIIllIIllIIlllIIlllIllIIllIlllIlIllIIlllIllIllIIlllIIllIIIlllIIIllIIIllIlllIIlllIIlIlIlIlIllIIIlllIIlIllIIllIIlllIIlIIIllIIIllIIlIIlllIlIllIllIIlIIIllIllIIlIIllIll = new JTextField();
   JButton SecretKeySpec = new JButton("Send");

   public internalFrameClosed(String side, String symbol, String market) {
      // Resizable and closable, not maximizable or iconifiable; actionPerformed below replaces the
      // empty title.
      super("", true, true, false, false);
      // Zero rows means as many rows as needed: two columns, each label followed by its component,
      // nine pairs in all.
      this.getContentPane().setLayout(new GridLayout(0, 2));
      String[] labels = new String[]{"SIDE", "ACTION", "MARKET", "SYMBOL", "CLIENT", "ORDER NO", "VOLUME", "PRICE", ""};
      // This array must match labels in length and order: the loop indexes labels by this array's
      // length, and the last, blank label sits beside Send.
      JComponent[] fields = new JComponent[]{this.lang, this.TRANSFORMATION, this.String_2, this.ALGORITHM, this.javax_2, this.IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll, this.IIllIllIIllIlIIlIlIIlllIllIIllIIllIlIIllIIIllIIIllIIllIIIlIllIIlIIlllIllIIlIllIllIIlIIlIlIIIlIllIIllIlllIllIIIllIIlIIlllIllIIlIIIlIIllIIllIIlIlIIlIllIIlllIlIIlllIIlIlIIlIIlIlllIIlIIIlIIllIllIlllIIlllIIIlIIllIIIlll, this.IlllIIlIIIlllIIIlIIllIlIllIIIlIIIllIlllIIIllIIlIIllIIllIlllIIllIIllIIllIIllIIlllIIlllIllIIllIlllIlIllIIlllIllIllIIlllIIllIIIlllIIIllIIIllIlllIIlllIIlIlIlIlIllIIIlllIIlIllIIllIIlllIIlIIIllIIIllIIlIIlllIlIllIllIIlIIIllIllIIlIIllIll, this.SecretKeySpec};
      for(int i = 0; i < fields.length; ++i) {
         this.getContentPane().add(new JLabel(labels[i]));
         this.getContentPane().add(fields[i]);
      }

      // An uneditable combo box ignores a value that is not in its list, so an unknown side or
      // market leaves BUY or REG selected.
      this.lang.setSelectedItem(side);
      this.String_2.setSelectedItem(market);
      this.ALGORITHM.setText(symbol);
      // The listeners are added after the presets, so setting those fires no title change. The
      // direct call below sets the first title, and null is fine because the event is never read.
      this.lang.addActionListener(this);
      this.TRANSFORMATION.addActionListener(this);
      this.actionPerformed(null);
      this.setBounds(340, 30, 330, 300);
      this.show();
   }

   // Keeps the title in step with the side and action boxes.
   public void actionPerformed(ActionEvent event) {
      Object action = this.TRANSFORMATION.getSelectedItem();
      // The action decides first: SELL with CANCEL gives "Cancel order", while SELL with NEW gives
      // "Sell Order".
      if (action.equals("CHANGE")) {
         this.setTitle("Change former order (not recommended)");
      } else if (action.equals("CANCEL")) {
         this.setTitle("Cancel order");
      } else {
         this.setTitle(this.lang.getSelectedItem().equals("BUY") ? "Buy Order" : "Sell Order");
      }
   }
}
