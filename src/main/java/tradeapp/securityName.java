/*
 * Shows a market-by-price window for one symbol and market: ten bid levels on the left, ten ask
 * levels with mirrored columns on the right, and count, total and average fields above them. The
 * constructor builds both tables with hand-made fixed-width column models and puts a JLabel in
 * every cell. It places all widgets by absolute bounds, optionally copies the symbol and market
 * from the loader's selected row, and ends by calling updateSymbol. updateSymbol derives the
 * market from the typed symbol, builds a "SYMBOL|MARKET" key, sends a message through
 * loader._cipher when the key changes, and clears the ladder. Level data then arrive through
 * tradeapp for bids and AES for asks, which rewrite label texts in place and compute totals and
 * volume-weighted averages. The stored symbol string is the shared state: updates set it, and the
 * close handler sends a message built from it.
 */
package tradeapp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class securityName extends JInternalFrame implements InternalFrameListener {
   DecimalFormat format;
   private javax.swing.JTable bidTable;
   private javax.swing.JTable askTable;
   /**
    * Only its shape matters here: ten rows by three columns of nulls give each model its row and
    * column counts, and the constructor then fills every cell with a JLabel, so each side of the
    * ladder holds at most ten levels.
    */
   private static String[][] tableData = new String[10][3];
   private downLoader loader;
   /**
    * Holds the key last stored by updateSymbol, such as "ABC|REG", or the symbol passed to the
    * latest tradeapp or AES call; while it is the empty string the close handler sends nothing.
    */
   String symbol = "";
   private javax.swing.table.DefaultTableModel bidModel = null;
   private javax.swing.table.DefaultTableModel askModel = null;
   private javax.swing.table.DefaultTableColumnModel bidColumns = null;
   private javax.swing.table.DefaultTableColumnModel askColumns = null;
   private javax.swing.border.Border border;
   private javax.swing.JPanel mainPanel = new javax.swing.JPanel();
   private javax.swing.JPanel bidPanel = new javax.swing.JPanel();
   private javax.swing.JPanel askPanel = new javax.swing.JPanel();
   private javax.swing.JLabel symbolLabel = new javax.swing.JLabel();
   private JTextField symbolField = new oldPin();
   private javax.swing.JLabel lastTradeLabel = new javax.swing.JLabel();
   JTextField lastTradeField = new JTextField();
   /**
    * Receives this frame's title each time the frame is deactivated.
    */
   btnClientID parent;
   private javax.swing.JLabel lowerLockLabel = new javax.swing.JLabel();
   JTextField upperLockField = new JTextField();
   JTextField lowerLockField = new JTextField();
   private javax.swing.JLabel upperLockLabel = new javax.swing.JLabel();
   /**
    * Market codes offered by typeBox; updateSymbol selects FUT, CSF, IPO or REG by these exact
    * strings, so renaming an entry breaks that matching.
    */
   private Object[] transformations = new Object[]{"REG", "FUT", "ODL", "SIF", "IPO", "CSF", "KMT", "LMT", "IMT"};
   JComboBox typeBox = new JComboBox(this.transformations);
   private javax.swing.JLabel marketLabel = new javax.swing.JLabel();
   private javax.swing.JTextField askTotalField = new javax.swing.JTextField();
   private JTextField bidTotalField = new JTextField();
   private JTextField bidAvgField = new JTextField();
   private JTextField askAvgField = new JTextField();
   private JTextField bidCountField = new JTextField();
   private JTextField askCountField = new JTextField();

   public securityName(btnClientID parent, downLoader loader) {
      super("Market By Price", true, true, false, false);
      this.parent = parent;
      SwingUtilities.updateComponentTreeUI(this);
      this.loader = loader;
      this.bidModel = new ad();
      this.askModel = new ad();
      this.bidColumns = new DefaultTableColumnModel();
      this.askColumns = new DefaultTableColumnModel();
      String[] bidHeaders = new String[]{"Orders", "Volume", "Price"};
      // Gives the bid model ten rows and these three headers; the nulls are replaced by labels
      // further down, and the column order here matches the indices the update methods write to.
      this.bidModel.setDataVector(tableData, bidHeaders);

      TableColumn column;
      int bidColumnCount = this.bidModel.getColumnCount();
      // Builds one TableColumn per model column by hand so the fixed widths below are set on these
      // columns rather than on ones the table would create itself.
      for(int col = 0; col < bidColumnCount; ++col) {
         (column = new TableColumn(col)).setHeaderValue(this.bidModel.getColumnName(col));
         this.bidColumns.addColumn(column);
      }

      this.bidTable = new address1(this);
      // Registered under JComponent.class, the renderer and editor take effect for columns whose
      // class is reported as JComponent or a subclass of it.
      this.bidTable.setDefaultRenderer(JComponent.class, new ab());
      this.bidTable.setDefaultEditor(JComponent.class, new FrameCashWithdrawalRequest$3());
      this.bidTable.setGridColor(Color.BLACK);
      this.bidTable.setBackground(Color.white);
      this.bidTable.setRowHeight(22);
      // With auto-resize off, the fixed widths 30 + 70 + 60 = 160 fit inside the 161-pixel bid
      // panel.
      this.bidTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      (column = this.bidColumns.getColumn(0)).setMinWidth(30);
      column.setMaxWidth(30);
      column.setPreferredWidth(30);
      (column = this.bidColumns.getColumn(1)).setMinWidth(70);
      column.setMaxWidth(70);
      column.setPreferredWidth(70);
      (column = this.bidColumns.getColumn(2)).setMinWidth(60);
      column.setMaxWidth(60);
      column.setPreferredWidth(60);
      // The model is set first and the hand-built column model second; if the table creates
      // columns from the model automatically, the reverse order would replace the fixed-width
      // columns with default ones.
      this.bidTable.setModel(this.bidModel);
      this.bidTable.setColumnModel(this.bidColumns);
      this.border = BorderFactory.createLineBorder(Color.BLACK, 1);

      // Every cell gets its own opaque, right-aligned JLabel; the update methods later fetch these
      // labels and change only their text, so their casts require every cell to hold a JLabel.
      for(int row = 0; row < 10; ++row) {
         for(int col = 0; col < 3; ++col) {
            JLabel cell;
            (cell = new JLabel("", SwingConstants.RIGHT)).setOpaque(true);
            // Rows shade from (50,120,255) at row 0 to (185,228,255) at row 9, since red grows by
            // 15 and green by 12 per row.
            cell.setBackground(new Color(50 + row * 15, 120 + row * 12, 255));
            cell.setFont(new Font("SansSerif", Font.BOLD, 12));
            this.bidTable.setValueAt(cell, row, col);
         }
      }

      this.bidTable.setBackground(new Color(222, 222, 239));
      this.bidTable.getTableHeader().setBackground(new Color(212, 208, 200));
      this.bidTable.setBorder(this.border);
      this.bidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.bidPanel.add(BorderLayout.NORTH, this.bidTable.getTableHeader());
      this.bidPanel.add(BorderLayout.CENTER, this.bidTable);
      // Reversed headers put the ask price column on the left, so the two price columns meet in
      // the middle of the window.
      String[] askHeaders = new String[]{"Price", "Volume", "Orders"};
      this.askModel.setDataVector(tableData, askHeaders);

      TableColumn askColumn;
      int askColumnCount = this.askModel.getColumnCount();
      for(int col = 0; col < askColumnCount; ++col) {
         (askColumn = new TableColumn(col)).setHeaderValue(this.askModel.getColumnName(col));
         this.askColumns.addColumn(askColumn);
      }

      this.askTable = new address2(this);
      this.askTable.setDefaultRenderer(JComponent.class, new ab());
      this.askTable.setDefaultEditor(JComponent.class, new FrameCashWithdrawalRequest$3());
      this.askTable.setGridColor(Color.BLACK);
      this.askTable.setBackground(Color.white);
      this.askTable.setRowHeight(22);
      this.askTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      (askColumn = this.askColumns.getColumn(0)).setMinWidth(60);
      askColumn.setMaxWidth(60);
      askColumn.setPreferredWidth(60);
      (askColumn = this.askColumns.getColumn(1)).setMinWidth(70);
      askColumn.setMaxWidth(70);
      askColumn.setPreferredWidth(70);
      (askColumn = this.askColumns.getColumn(2)).setMinWidth(30);
      askColumn.setMaxWidth(30);
      askColumn.setPreferredWidth(30);
      this.askTable.setModel(this.askModel);
      this.askTable.setColumnModel(this.askColumns);
      this.border = BorderFactory.createLineBorder(Color.BLACK, 1);

      for(int row = 0; row < 10; ++row) {
         for(int col = 0; col < 3; ++col) {
            JLabel cell;
            (cell = new JLabel("", SwingConstants.RIGHT)).setOpaque(true);
            // Rows shade from (210,190,205) at row 0 to (156,100,70) at row 9, the channels
            // falling by 6, 10 and 15 per row.
            cell.setBackground(new Color(210 - row * 6, 190 - row * 10, 205 - row * 15));
            cell.setFont(new Font("SansSerif", Font.BOLD, 12));
            this.askTable.setValueAt(cell, row, col);
         }
      }

      this.askTable.setBackground(new Color(222, 222, 239));
      this.askTable.getTableHeader().setBackground(new Color(212, 208, 200));
      this.askTable.setBorder(this.border);
      this.askTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.askPanel.add(BorderLayout.NORTH, this.askTable.getTableHeader());
      this.askPanel.add(BorderLayout.CENTER, this.askTable);
      // One action instance is bound to Escape under the same action key on the frame, both tables
      // and the symbol field, so the key reaches it from whichever of these has focus.
      address3 closeAction = new address3(this);
      this.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "closeMarketByOrder");
      this.getActionMap().put("closeMarketByOrder", closeAction);
      this.askTable.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "closeMarketByOrder");
      this.askTable.getActionMap().put("closeMarketByOrder", closeAction);
      this.bidTable.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "closeMarketByOrder");
      this.bidTable.getActionMap().put("closeMarketByOrder", closeAction);
      // The ancestor map fires while the field itself or anything inside it has focus.
      this.symbolField.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), "closeMarketByOrder");
      this.symbolField.getActionMap().put("closeMarketByOrder", closeAction);
      this.show();

      try {
         securityName self = this;
         // The pattern alone would allow up to two decimals, but the two setters then force
         // exactly three, so 12.5 formats as "12.500" and 7 as "7.000".
         this.format = new DecimalFormat("#####.##");
         self.format.setMaximumFractionDigits(3);
         self.format.setMinimumFractionDigits(3);
         self.mainPanel.setBackground(new Color(207, 207, 207));
         // With no layout manager every child is placed by the setBounds calls that follow, so
         // each position and size must be kept consistent with its neighbours by hand.
         self.mainPanel.setLayout(null);
         self.bidPanel.setBackground(new Color(50, 120, 255));
         // The two panels sit side by side, bid from x = 1 and ask from x = 161, each 252 pixels
         // tall, which holds ten 22-pixel rows plus the header.
         self.bidPanel.setBounds(new Rectangle(1, 84, 161, 252));
         self.askPanel.setBackground(new Color(150, 90, 55));
         self.askPanel.setBounds(new Rectangle(161, 84, 161, 252));
         self.symbolLabel.setBounds(new Rectangle(11, 2, 61, 22));
         self.symbolLabel.setFont(new Font("Dialog", Font.BOLD, 12));
         self.symbolLabel.setText("SYMBOL");
         // Together with the matching call on typeBox, Tab moves focus from the symbol field to
         // the market box and back.
         self.symbolField.setNextFocusableComponent(self.typeBox);
         self.symbolField.setText("");
         self.symbolField.setBounds(new Rectangle(73, 2, 76, 23));
         self.symbolField.addActionListener(new fax(self));
         self.lastTradeLabel.setBounds(new Rectangle(183, 4, 83, 22));
         self.lastTradeLabel.setFont(new Font("Dialog", Font.BOLD, 12));
         self.lastTradeLabel.setText("LAST TRADE");
         self.lastTradeField.setBounds(new Rectangle(268, 5, 54, 19));
         self.lastTradeField.setBackground(Color.lightGray);
         self.lastTradeField.setEnabled(true);
         self.lastTradeField.setFont(new Font("Dialog", Font.BOLD, 13));
         self.lastTradeField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.lastTradeField.setDisabledTextColor(Color.black);
         self.lastTradeField.setEditable(false);
         self.lastTradeField.setText("");
         self.lastTradeField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.setFrameIcon(new ImageIcon(securityName.class.getResource("/tradeapp/" + Vtrade.vectorBytes)));
         self.lowerLockLabel.setFont(new Font("Dialog", Font.BOLD, 12));
         self.lowerLockLabel.setForeground(new Color(0, 0, 150));
         self.lowerLockLabel.setText("LOWER LOCK");
         self.lowerLockLabel.setBounds(new Rectangle(183, 39, 91, 22));
         self.upperLockField.setText("");
         self.upperLockField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.upperLockField.setBackground(Color.lightGray);
         self.upperLockField.setEnabled(true);
         self.upperLockField.setFont(new Font("Dialog", Font.BOLD, 13));
         self.upperLockField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.upperLockField.setDisabledTextColor(Color.black);
         self.upperLockField.setEditable(false);
         self.upperLockField.setBounds(new Rectangle(268, 23, 54, 19));
         self.lowerLockField.setText("");
         self.lowerLockField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.lowerLockField.setBackground(Color.lightGray);
         self.lowerLockField.setEnabled(true);
         self.lowerLockField.setFont(new Font("Dialog", Font.BOLD, 13));
         self.lowerLockField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.lowerLockField.setDisabledTextColor(Color.black);
         self.lowerLockField.setEditable(false);
         self.lowerLockField.setBounds(new Rectangle(268, 41, 54, 19));
         self.upperLockLabel.setFont(new Font("Dialog", Font.BOLD, 12));
         self.upperLockLabel.setForeground(new Color(212, 85, 185));
         self.upperLockLabel.setText("UPPER LOCK");
         self.upperLockLabel.setBounds(new Rectangle(183, 22, 85, 22));
         self.typeBox.setNextFocusableComponent(self.symbolField);
         self.typeBox.setBounds(new Rectangle(73, 31, 76, 23));
         self.typeBox.addActionListener(new phone(self));
         self.marketLabel.setFont(new Font("Dialog", Font.BOLD, 12));
         self.marketLabel.setText("MARKET");
         self.marketLabel.setBounds(new Rectangle(11, 30, 63, 22));
         // The summary strip at y = 63 mirrors the tables: bid count, total and average run left
         // to right over the bid panel, then ask average, total and count over the ask panel.
         self.askTotalField.setBackground(new Color(150, 90, 55));
         self.askTotalField.setFont(new Font("SansSerif", Font.BOLD, 13));
         self.askTotalField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.askTotalField.setEditable(false);
         self.askTotalField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.askTotalField.setBounds(new Rectangle(221, 63, 71, 21));
         self.bidTotalField.setBackground(new Color(50, 120, 255));
         self.bidTotalField.setFont(new Font("SansSerif", Font.BOLD, 13));
         self.bidTotalField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.bidTotalField.setEditable(false);
         self.bidTotalField.setText("");
         self.bidTotalField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.bidTotalField.setBounds(new Rectangle(32, 63, 69, 21));
         self.bidAvgField.setBackground(new Color(50, 120, 255));
         self.bidAvgField.setFont(new Font("SansSerif", Font.BOLD, 13));
         self.bidAvgField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.bidAvgField.setEditable(false);
         self.bidAvgField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.bidAvgField.setBounds(new Rectangle(100, 63, 63, 21));
         self.askAvgField.setBackground(new Color(150, 90, 55));
         self.askAvgField.setFont(new Font("SansSerif", Font.BOLD, 13));
         self.askAvgField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.askAvgField.setEditable(false);
         self.askAvgField.setText("");
         self.askAvgField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.askAvgField.setBounds(new Rectangle(161, 63, 62, 21));
         self.bidCountField.setBackground(new Color(50, 120, 255));
         self.bidCountField.setFont(new Font("Dialog", Font.BOLD, 11));
         self.bidCountField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.bidCountField.setEditable(false);
         self.bidCountField.setText("");
         self.bidCountField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.bidCountField.setBounds(new Rectangle(1, 63, 32, 21));
         self.askCountField.setBackground(new Color(150, 90, 55));
         self.askCountField.setFont(new Font("Dialog", Font.BOLD, 11));
         self.askCountField.setBorder(BorderFactory.createLineBorder(Color.black));
         self.askCountField.setEditable(false);
         self.askCountField.setHorizontalAlignment(SwingConstants.RIGHT);
         self.askCountField.setBounds(new Rectangle(290, 63, 32, 21));
         self.mainPanel.add(self.symbolLabel, null);
         self.mainPanel.add(self.symbolField, null);
         self.mainPanel.add(self.typeBox, null);
         self.mainPanel.add(self.marketLabel, null);
         self.mainPanel.add(self.upperLockLabel, null);
         self.mainPanel.add(self.lowerLockLabel, null);
         self.mainPanel.add(self.lastTradeLabel, null);
         self.mainPanel.add(self.lowerLockField, null);
         self.mainPanel.add(self.lastTradeField, null);
         self.mainPanel.add(self.upperLockField, null);
         self.mainPanel.add(self.bidCountField);
         self.mainPanel.add(self.askTotalField);
         self.mainPanel.add(self.askCountField);
         self.mainPanel.add(self.askAvgField);
         self.mainPanel.add(self.bidAvgField);
         self.mainPanel.add(self.bidTotalField);
         self.mainPanel.add(self.askPanel, null);
         self.mainPanel.add(self.bidPanel, null);
         // The 360 by 385 frame leaves room around the 322-pixel-wide, 336-pixel-tall block of
         // absolutely placed widgets.
         self.setBounds(650, 335, 360, 385);
         self.getContentPane().add(self.mainPanel, BorderLayout.CENTER);
         // The frame is its own listener, which is how the deactivation and closing handlers below
         // get called.
         self.addInternalFrameListener(self);
         // When the loader has a selected row (crypto not negative), the symbol text in column 1
         // and the market choice in column 0 of loader.keyBytes are copied in, so the window opens
         // on that row's symbol and market.
         if (this.loader != null && self.loader.crypto >= 0) {
            JTextField selectedSymbol = (JTextField)self.loader.keyBytes.getValueAt(self.loader.crypto, 1);
            self.symbolField.setText(selectedSymbol.getText());
            JComboBox selectedType = (JComboBox)self.loader.keyBytes.getValueAt(self.loader.crypto, 0);
            self.typeBox.setSelectedItem(selectedType.getSelectedItem());
         }

         // Called last so the key is built from the copied symbol and market; with an empty symbol
         // field it does nothing.
         this.updateSymbol();
      } catch (Exception e) {
      }
   }

   public void internalFrameOpened(InternalFrameEvent event) {
   }

   public void internalFrameIconified(InternalFrameEvent event) {
   }

   public void internalFrameDeiconified(InternalFrameEvent event) {
   }

   public void internalFrameActivated(InternalFrameEvent event) {
   }

   /**
    * Passes the frame's title, which updateSymbol sets to include the current key, to
    * parent.tradeapp whenever this frame is deactivated.
    */
   public void internalFrameDeactivated(InternalFrameEvent event) {
      this.parent.tradeapp(this.title);
   }

   /**
    * Sends a message of the same form updateSymbol uses, built from the stored key, but only once
    * a key has been set; any exception, such as one from a null loader, is swallowed so closing
    * goes on.
    */
   public void internalFrameClosing(InternalFrameEvent event) {
      try {
         if (!this.symbol.equals("")) {
            this.loader._cipher.tradeapp("~ONESYMBOLREQMBO|" + this.symbol + "|MBP$");
         }
      } catch (Exception e) {
      }

   }

   public void internalFrameClosed(InternalFrameEvent event) {
   }

   // Each level is "orders,volume,price"; totals sum volume and the volume-weighted price.
   public final void tradeapp(String newSymbol, String[] levels) {
      // The incoming symbol replaces the stored key, so a later updateSymbol compares against it
      // and the close handler uses it.
      this.symbol = newSymbol;
      // For levels {"3,100,10.5", "1,50,10.4"} the loop gives totalVolume 150 and weightedSum 1050
      // + 520 = 1570, so the average field shows Vtrade.AES applied to about 10.467.
      double totalVolume = 0.0D;
      float weightedSum = 0.0F;

      double volume;
      // Each level fills the row of the same index, so levels may hold at most ten entries, the
      // number of model rows.
      for(int row = 0; row < levels.length; ++row) {
         String[] fields = btnClientID.a(levels[row], ",");
         volume = Double.parseDouble(fields[1]);
         totalVolume += volume;
         float price = Float.parseFloat(fields[2]);
         // The product is taken in double, and the running sum is rounded back to float at each
         // step.
         weightedSum = (float)(weightedSum + price * volume);
         if (fields.length == 1) {
            this.clearBids();
         } else {
            JLabel cell;
            if (fields.length == 2) {
               (cell = (JLabel)this.bidModel.getValueAt(row, 0)).setText("dc");
               this.bidModel.setValueAt(cell, row, 0);
               (cell = (JLabel)this.bidModel.getValueAt(row, 1)).setText(Vtrade.tradeapp(volume));
               this.bidModel.setValueAt(cell, row, 1);
               (cell = (JLabel)this.bidModel.getValueAt(row, 2)).setText(Vtrade.AES(price));
               this.bidModel.setValueAt(cell, row, 2);
            } else if (fields.length >= 3) {
               (cell = (JLabel)this.bidModel.getValueAt(row, 0)).setText(fields[0]);
               this.bidModel.setValueAt(cell, row, 0);
               (cell = (JLabel)this.bidModel.getValueAt(row, 1)).setText(Vtrade.tradeapp(volume));
               this.bidModel.setValueAt(cell, row, 1);
               (cell = (JLabel)this.bidModel.getValueAt(row, 2)).setText(Vtrade.AES(price));
               this.bidModel.setValueAt(cell, row, 2);
            }
         }
      }

      // Rows past the last received level are blanked, so a shorter update does not leave old
      // levels on screen; with ten levels this loop does nothing.
      for(int row = levels.length; row < 10; ++row) {
         JLabel cell;
         (cell = (JLabel)this.bidModel.getValueAt(row, 0)).setText("");
         this.bidModel.setValueAt(cell, row, 0);
         (cell = (JLabel)this.bidModel.getValueAt(row, 1)).setText("");
         this.bidModel.setValueAt(cell, row, 1);
         (cell = (JLabel)this.bidModel.getValueAt(row, 2)).setText("");
         this.bidModel.setValueAt(cell, row, 2);
      }

      this.bidTotalField.setText(Vtrade.tradeapp(totalVolume));
      // Dividing the price-times-volume sum by the volume total gives the volume-weighted price of
      // the levels received.
      this.bidAvgField.setText(Vtrade.AES(weightedSum / totalVolume));
      this.repaint();
   }

   // Ask columns are mirrored: price, volume, orders.
   public final void AES(String newSymbol, String[] levels) {
      // Same flow as tradeapp, but it writes to the ask model and the ask summary fields; the
      // stored key is replaced the same way.
      this.symbol = newSymbol;
      double totalVolume = 0.0D;
      float weightedSum = 0.0F;

      int row;
      double volume;
      // Ask levels arrive in the same orders,volume,price order as bids; only the columns they
      // land in differ.
      for(row = 0; row < levels.length; ++row) {
         String[] fields = btnClientID.a(levels[row], ",");
         volume = Double.parseDouble(fields[1]);
         totalVolume += volume;
         float price = Float.parseFloat(fields[2]);
         weightedSum = (float)(weightedSum + price * volume);
         if (fields.length == 1) {
            this.clearAsks();
         } else {
            JLabel cell;
            if (fields.length == 2) {
               (cell = (JLabel)this.askModel.getValueAt(row, 2)).setText("dc");
               this.askModel.setValueAt(cell, row, 2);
               (cell = (JLabel)this.askModel.getValueAt(row, 1)).setText(Vtrade.tradeapp(volume));
               this.askModel.setValueAt(cell, row, 1);
               (cell = (JLabel)this.askModel.getValueAt(row, 0)).setText(fields[0]);
               this.askModel.setValueAt(cell, row, 0);
            } else if (fields.length >= 3) {
               (cell = (JLabel)this.askModel.getValueAt(row, 2)).setText(fields[0]);
               this.askModel.setValueAt(cell, row, 2);
               (cell = (JLabel)this.askModel.getValueAt(row, 1)).setText(Vtrade.tradeapp(volume));
               this.askModel.setValueAt(cell, row, 1);
               (cell = (JLabel)this.askModel.getValueAt(row, 0)).setText(Vtrade.AES(price));
               this.askModel.setValueAt(cell, row, 0);
            }
         }
      }

      // Blanks rows past the received levels, as on the bid side.
      for(row = levels.length; row < 10; ++row) {
         JLabel cell;
         (cell = (JLabel)this.askModel.getValueAt(row, 0)).setText("");
         this.askModel.setValueAt(cell, row, 0);
         (cell = (JLabel)this.askModel.getValueAt(row, 1)).setText("");
         this.askModel.setValueAt(cell, row, 1);
         (cell = (JLabel)this.askModel.getValueAt(row, 2)).setText("");
         this.askModel.setValueAt(cell, row, 2);
      }

      this.askTotalField.setText(Vtrade.tradeapp(totalVolume));
      // Volume-weighted average price of the ask levels, computed as for bids.
      this.askAvgField.setText(Vtrade.AES(weightedSum / totalVolume));
      this.repaint();
   }

   /**
    * Empties both ladders and all four total and average fields; updateSymbol calls it when the
    * key changes, so the previous symbol's levels do not stay under the new title.
    */
   private void clearAll() {
      this.bidAvgField.setText("");
      this.bidTotalField.setText("");
      this.askAvgField.setText("");
      this.askTotalField.setText("");

      for(int row = 0; row < 10; ++row) {
         for(int col = 0; col < 3; ++col) {
            JLabel cell;
            (cell = (JLabel)this.bidModel.getValueAt(row, col)).setText("");
            this.bidModel.setValueAt(cell, row, col);
            (cell = (JLabel)this.askModel.getValueAt(row, col)).setText("");
            this.askModel.setValueAt(cell, row, col);
         }
      }

   }

   /**
    * Bid-only counterpart of clearAll, leaving the ask side untouched.
    */
   private void clearBids() {
      this.bidAvgField.setText("");
      this.bidTotalField.setText("");

      for(int row = 0; row < 10; ++row) {
         for(int col = 0; col < 3; ++col) {
            JLabel cell;
            (cell = (JLabel)this.bidModel.getValueAt(row, col)).setText("");
            this.bidModel.setValueAt(cell, row, col);
         }
      }

   }

   /**
    * Ask-only counterpart of clearAll, leaving the bid side untouched.
    */
   private void clearAsks() {
      this.askAvgField.setText("");
      this.askTotalField.setText("");

      for(int row = 0; row < 10; ++row) {
         for(int col = 0; col < 3; ++col) {
            JLabel cell;
            (cell = (JLabel)this.askModel.getValueAt(row, col)).setText("");
            this.askModel.setValueAt(cell, row, col);
         }
      }

   }

   /**
    * Reads the typed symbol and adjusts the market choice to match it; when the resulting key
    * differs from the stored one, it sends a message through loader._cipher, clears both ladders
    * and stores the key.
    */
   final void updateSymbol() {
      // An empty field leaves the title, the stored key and the tables as they are.
      if (!this.symbolField.getText().equalsIgnoreCase("")) {
         String typed;
         // Only a hyphen after the first character counts, and the text is upper-cased first:
         // "abc-pro" selects IPO, "ABC-C2" selects CSF, and any other hyphenated symbol such as
         // "ABC-X" selects FUT unless SIF is already chosen.
         if ((typed = this.symbolField.getText().toUpperCase()).indexOf("-") > 0) {
            if (typed.indexOf("-PRO") > 0) {
               this.typeBox.setSelectedItem("IPO");
            } else if (typed.indexOf("-C") > 0) {
               this.typeBox.setSelectedItem("CSF");
            } else if (!this.typeBox.getSelectedItem().equals("SIF")) {
               this.typeBox.setSelectedItem("FUT");
            }
         } else if (this.typeBox.getSelectedItem().equals("FUT") || this.typeBox.getSelectedItem().equals("CSF") || this.typeBox.getSelectedItem().equals("IPO")) {
            this.typeBox.setSelectedItem("REG");
         }

         // The key joins the trimmed upper-case symbol and the market code, so " abc " with REG
         // gives "ABC|REG"; this is the string stored in symbol and compared on later calls.
         String key = this.symbolField.getText().trim().toUpperCase() + "|" + this.typeBox.getSelectedItem();
         // The title carries the key, e.g. "Market By Price (ABC|REG)", and is what the
         // deactivation handler passes to parent.
         this.setTitle("Market By Price (" + key + ")");

         try {
            // The message goes out only when the key differs, ignoring case, from the stored one,
            // so a repeat call with the same symbol and market sends nothing; an exception while
            // sending is swallowed.
            if (!key.equalsIgnoreCase(this.symbol) && !key.equals("")) {
               this.loader._cipher.tradeapp("~ONESYMBOLREQMBO|" + key + "|MBP$");
            }
         } catch (Exception e) {
         }

         // Runs after the send attempt whether or not it succeeded; storing the key here is what
         // makes a repeat call with the same input skip both the message and the clearing.
         if (!key.equalsIgnoreCase(this.symbol)) {
            this.clearAll();
            this.symbol = key;
         }
      }

   }
}
