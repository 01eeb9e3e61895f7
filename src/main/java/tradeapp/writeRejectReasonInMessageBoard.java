/*
 * Shows the order book for one symbol in an internal frame: a ten-row buy table on the left and a
 * ten-row sell table on the right. Each row holds a flag, a volume and a price, and above each
 * side sit the total volume and the volume-weighted average price. tradeapp() reads the symbol
 * field and infers the market from it; when the pair differs from selectedSymbol it sends a
 * ONESYMBOLREQMBO request through loader._cipher and clears both sides. tradeapp(String,String[])
 * and AES(String,String[]) then rewrite the rows from comma-separated entries and record each
 * row's order key, which a double-click uses to open an order window through owner. The table
 * cells are JLabels created once in the constructor; afterwards only their text and background
 * change.
 */
package tradeapp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The constructor registers the frame as its own InternalFrameListener, so the deactivated and
 * closing callbacks below run for this frame.
 */
public class writeRejectReasonInMessageBoard extends JInternalFrame implements InternalFrameListener{
	
 	private DefaultTableModel buyModel=null;
 	private DefaultTableModel sellModel=null;
 	private DefaultTableColumnModel buyColumns=null;
 	private DefaultTableColumnModel sellColumns=null;
 	private Border cellBorder;
  
	private JPanel layoutPanel=new JPanel();
	private JPanel buyPanel=new JPanel();
	private JPanel sellPanel=new JPanel();
	private JLabel symbolLabel=new JLabel();
	private JTextField symbolField=new oldPin();
	private JLabel lastTradeLabel=new JLabel();
	JTextField lastTradeField=new JTextField();
	btnClientID owner;
	JTextField lowerLockField=new JTextField();
	JTextField upperLockField=new JTextField();
	private JLabel lowerLockLabel=new JLabel();
	private JLabel upperLockLabel=new JLabel();
	/**
	 * tradeapp() switches among REG, FUT, CSF and IPO by itself and leaves SIF alone on hyphenated
	 * symbols; any other code is only chosen by hand or copied from the loader row in the
	 * constructor.
	 */
	private Object[] typeItems={"REG","FUT","ODL","SIF","IPO","CSF","KMT","LMT","IMT"};
    JComboBox typeCombo=new JComboBox(typeItems);
	private JLabel marketLabel=new JLabel();
	private JTextField sellAvgField=new JTextField();
	private JTextField sellVolumeField=new JTextField();
	private JTextField buyVolumeField=new JTextField();
	private JTextField buyAvgField=new JTextField();
	private JTextField sellTagField=new JTextField();
	private JTextField buyTagField=new JTextField();

	private downLoader loader;
	/**
	 * Holds "SYMBOL|MARKET" after tradeapp(), or whatever symbol the last fill call passed in; the
	 * empty string means nothing is chosen, and closing then sends no request.
	 */
	String selectedSymbol="";

    private JTable buyTable;
    private JTable sellTable;

    /**
     * All ten-by-three entries are null; the array only gives both models their ten rows and three
     * columns before the JLabels are stored.
     */
    private static String[][] tableData=new String[10][3];
	
	/**
	 * Maps a buy row to the order key it shows, or null; a double-click acts only on rows with a
	 * non-null key. sellKeys does the same for the sell table.
	 */
	private String[] buyKeys= new String[10] ;
	private String[] sellKeys= new String[10] ;
	
    DecimalFormat decimalFormat;
	
	public writeRejectReasonInMessageBoard(btnClientID owner,downLoader loader){
		// Title, then resizable and closable on, maximizable and iconifiable off.
		super("Market By Order", true, true, false, false);
		this.owner=owner;
		SwingUtilities.updateComponentTreeUI(this);
		this.loader=loader;
		buyModel=new ad();
		sellModel=new ad();
	 	buyColumns =new DefaultTableColumnModel();
	 	sellColumns =new DefaultTableColumnModel();
		String[] columns={"Flag","Volume","Price"};
		buyModel.setDataVector(tableData,columns);
		int numberOfColumns=buyModel.getColumnCount();
		for (int i=0;i<numberOfColumns;i++){
			TableColumn col=new TableColumn(i);
			col.setHeaderValue(buyModel.getColumnName(i));
			buyColumns.addColumn(col);
		}
		buyTable=new addRowInOutstanding(this);
		// JTable uses these for a column only when the model reports JComponent.class for that
		// column, which is how the stored JLabels get drawn.
		buyTable.setDefaultRenderer(JComponent.class,new ab());
		buyTable.setDefaultEditor(JComponent.class,new FrameCashWithdrawalRequest$3());
    	buyTable.setGridColor(Color.black);
    	buyTable.setBackground(Color.white);
    	buyTable.setRowHeight(22);
    	buyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	// The widths are fixed at 30, 70 and 60, which makes 160 pixels and fits the 161-pixel
    	// panel; AUTO_RESIZE_OFF keeps the table from stretching them.
    	TableColumn column=buyColumns.getColumn(0);
 	   	column.setMinWidth(30);
 	   	column.setMaxWidth(30);
 	   	column.setPreferredWidth(30);
    	column=buyColumns.getColumn(1);
 	   	column.setMinWidth(70);
 	   	column.setMaxWidth(70);
 	   	column.setPreferredWidth(70);
    	column=buyColumns.getColumn(2);
 	   	column.setMinWidth(60);
 	   	column.setMaxWidth(60);
 	   	column.setPreferredWidth(60);


 	   	// With JTable's default autoCreateColumnsFromModel, setModel rebuilds the columns, so the
 	   	// fixed-width column model has to be installed after it or the widths are lost.
 	   	buyTable.setModel(buyModel);
    	buyTable.setColumnModel(buyColumns);
 	  	cellBorder=BorderFactory.createLineBorder(Color.BLACK,1);
 	  	JLabel cell=null;
		// One JLabel per cell, each created once and reused by every later update. The flag column
		// is left-aligned and the numbers right-aligned, and the blue shade lightens by row: row 0
		// is (50,120,255) and row 9 is (185,228,255).
		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 3; col++){
				if (col==0){
					cell = new JLabel("", JLabel.LEFT);
				}else{
					cell = new JLabel("", JLabel.RIGHT);
				}
				cell.setOpaque(true);
				cell.setBackground(new Color(50+row*15,120+row*12,255));
				cell.setFont(new Font("SansSerif",Font.BOLD,13));
				buyTable.setValueAt(cell, row, col);
			}
    	
 	   	buyTable.setBackground(new java.awt.Color(222, 222, 239));	
	
 	   	buyTable.getTableHeader().setBackground(new java.awt.Color(212, 208, 200));	
	
 	   	buyTable.setBorder(this.cellBorder);
		buyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		buyPanel.add(BorderLayout.NORTH,buyTable.getTableHeader());
		buyPanel.add(BorderLayout.CENTER,buyTable);
		
		// Sell columns are mirrored (Price, Volume, Flag), so the two price columns meet in the
		// middle where the buy panel ends and the sell panel begins.
		String[] columns1={"Price","Volume","Flag"};
		sellModel.setDataVector(tableData,columns1);
		int numberOfColumns1=sellModel.getColumnCount();
		for (int i=0;i<numberOfColumns1;i++){
			TableColumn col1=new TableColumn(i);
			col1.setHeaderValue(sellModel.getColumnName(i));
			sellColumns.addColumn(col1);
		}
		sellTable=new DeliveryModel(this);
		sellTable.setDefaultRenderer(JComponent.class,new ab());
	   	sellTable.setDefaultEditor(JComponent.class,new FrameCashWithdrawalRequest$3());
	    TableColumn column1=null;
	    sellTable.setGridColor(Color.black);
	    sellTable.setBackground(Color.white);
	    sellTable.setRowHeight(22);
	    sellTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    column1=sellColumns.getColumn(0);
	 	column1.setMinWidth(60);
	 	column1.setMaxWidth(60);
	 	column1.setPreferredWidth(60);
	    column1=sellColumns.getColumn(1);
	 	column1.setMinWidth(70);
	 	column1.setMaxWidth(70);
	 	column1.setPreferredWidth(70);
	    column1=sellColumns.getColumn(2);
	 	column1.setMinWidth(30);
	 	column1.setMaxWidth(30);
	 	column1.setPreferredWidth(30);
		
	
		sellTable.setModel(sellModel);
	   	sellTable.setColumnModel(sellColumns);
	   	cellBorder=BorderFactory.createLineBorder(Color.BLACK,1);
	  	JLabel cell1=null;
		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 3; col++){
				if (col==2){
					cell1 = new JLabel("", JLabel.LEFT);
				}else{
					cell1 = new JLabel("", JLabel.RIGHT);
				}
				cell1.setOpaque(true);
				// Sell rows darken by row: row 0 is (210,190,205) and row 9 is (156,100,70). The
				// fill method repeats this formula when a row has no known key.
				cell1.setBackground(new Color(210-row*6,190-row*10,205-row*15));
				cell1.setFont(new Font("SansSerif",Font.BOLD,13));
				sellTable.setValueAt(cell1, row, col);
			}
    	
	   	sellTable.setBackground(new java.awt.Color(222, 222, 239));	
	   	sellTable.getTableHeader().setBackground(new java.awt.Color(212, 208, 200));	
	   	sellTable.setBorder(this.cellBorder);
	    sellTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sellPanel.add(BorderLayout.NORTH,sellTable.getTableHeader());
		sellPanel.add(BorderLayout.CENTER,sellTable);
		
		// Escape is bound on the frame, on both tables and on the symbol field, because the
		// frame's own map only fires while the frame itself has focus.
		r escAction=new r(this);
		getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"),"closeMarketByOrder");
		getActionMap().put("closeMarketByOrder", escAction);
		
		sellTable.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"),"closeMarketByOrder");
		sellTable.getActionMap().put("closeMarketByOrder", escAction);

		buyTable.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"),"closeMarketByOrder");
		buyTable.getActionMap().put("closeMarketByOrder", escAction);

		// symbolField uses its WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map rather than its focused map,
		// so Escape reaches the action even if the text field consumes the key itself.
		symbolField.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"),"closeMarketByOrder");
		symbolField.getActionMap().put("closeMarketByOrder", escAction);
		
		// The frame is shown before the layout below is built and before it gets its bounds.
		show();
		try	{
			// The three-digit fraction settings override the pattern's two, so 12.5 formats as
			// "12.500".
			decimalFormat = new DecimalFormat("#####.##");
	        decimalFormat.setMaximumFractionDigits(3);
	        decimalFormat.setMinimumFractionDigits(3);

			
		    layoutPanel.setBackground(new java.awt.Color(207, 207, 207));
		    // The null layout means every child is placed only by the setBounds calls below, so
		    // moving a field means editing its Rectangle.
		    layoutPanel.setLayout(null);
		    buyPanel.setBackground(new Color(50,120,255));
		    // The buy panel spans x 1 to 162 and the sell panel starts at 161; both are 253 high
		    // under the summary fields at y 61.
		    buyPanel.setBounds(new Rectangle(1,82,161,253));
		    sellPanel.setBackground(new Color(150,90,55));
		    sellPanel.setBounds(new Rectangle(161,82,161,253));
		    symbolLabel.setBounds(new Rectangle(11, 2, 66, 22));
		    symbolLabel.setText("SYMBOL");
		    symbolLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		    symbolField.setNextFocusableComponent(typeCombo);
		    symbolField.setText("");
		    symbolField.setBounds(new Rectangle(77, 2, 76, 23));
		    symbolField.addActionListener(new s(this));
		    lastTradeLabel.setBounds(new Rectangle(184, 2, 85, 22));
		    lastTradeLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		    lastTradeLabel.setText("LAST TRADE");
		    lastTradeField.setBounds(new Rectangle(269, 3, 54, 19));
		    lastTradeField.setBackground(Color.lightGray);
		    // Disabled fields take no typing, and the black disabled text colour keeps the values
		    // the program writes into them readable.
		    lastTradeField.setEnabled(false);
		    lastTradeField.setFont(new Font("Dialog", Font.BOLD, 13));
		    lastTradeField.setBorder(BorderFactory.createLineBorder(Color.black));
		    lastTradeField.setDisabledTextColor(Color.black);
		    lastTradeField.setEditable(true);
		    lastTradeField.setText("");
		    lastTradeField.setHorizontalAlignment(SwingConstants.RIGHT);
		    this.setFrameIcon(new ImageIcon(writeRejectReasonInMessageBoard.class.getResource("/tradeapp/"+Vtrade.vectorBytes)));
		    this.setOpaque(false);
		    lowerLockField.setText("");
		    lowerLockField.setHorizontalAlignment(SwingConstants.RIGHT);
		    lowerLockField.setBackground(Color.lightGray);
		    lowerLockField.setEnabled(false);
		    lowerLockField.setFont(new Font("Dialog", Font.BOLD, 13));
		    lowerLockField.setBorder(BorderFactory.createLineBorder(Color.black));
		    lowerLockField.setDisabledTextColor(Color.black);
		    lowerLockField.setEditable(true);
		    lowerLockField.setBounds(new Rectangle(269, 39, 54, 19));
		    upperLockField.setText("");
		    upperLockField.setHorizontalAlignment(SwingConstants.RIGHT);
		    upperLockField.setBackground(Color.lightGray);
		    upperLockField.setEnabled(false);
		    upperLockField.setFont(new Font("Dialog", Font.BOLD, 13));
		    upperLockField.setBorder(BorderFactory.createLineBorder(Color.black));
		    upperLockField.setDisabledTextColor(Color.black);
		    upperLockField.setEditable(true);
		    upperLockField.setBounds(new Rectangle(269, 21, 54, 19));
		    lowerLockLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		    lowerLockLabel.setForeground(new java.awt.Color(0, 0, 150));
		    lowerLockLabel.setText("LOWER LOCK");
		    lowerLockLabel.setBounds(new Rectangle(184, 38, 91, 22));
		    upperLockLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		    upperLockLabel.setForeground(new java.awt.Color(212, 85, 185));
		    upperLockLabel.setText("UPPER LOCK");
		    upperLockLabel.setBounds(new Rectangle(184, 19, 85, 22));
		    // The symbol field and the market combo point at each other, so focus traversal cycles
		    // between these two.
		    typeCombo.setNextFocusableComponent(symbolField);
		    typeCombo.setBounds(new Rectangle(77, 29, 76, 23));
		    typeCombo.addActionListener(new DialogAboutUsDisclaimer(this));
		    marketLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		    marketLabel.setText("MARKET");
		    marketLabel.setBounds(new Rectangle(11, 29, 66, 22));
		    sellAvgField.setBackground(new Color(150,90,55));
		    sellAvgField.setFont(new Font("SansSerif", Font.BOLD, 13));
		    sellAvgField.setBorder(BorderFactory.createLineBorder(Color.black));
		    sellAvgField.setEditable(false);
		    sellAvgField.setHorizontalAlignment(SwingConstants.RIGHT);
		    sellAvgField.setBounds(new Rectangle(161, 61, 61, 21));
		    sellVolumeField.setBackground(new Color(150,90,55));
		    sellVolumeField.setFont(new Font("SansSerif", Font.BOLD, 13));
		    sellVolumeField.setBorder(BorderFactory.createLineBorder(Color.black));
		    sellVolumeField.setEditable(false);
		    sellVolumeField.setText("");
		    sellVolumeField.setHorizontalAlignment(SwingConstants.RIGHT);
		    sellVolumeField.setBounds(new Rectangle(221, 61, 69, 21));
		    buyVolumeField.setBackground(new Color(50,120,255));
		    buyVolumeField.setFont(new Font("SansSerif", Font.BOLD, 13));
		    buyVolumeField.setBorder(BorderFactory.createLineBorder(Color.black));
		    buyVolumeField.setEditable(false);
		    buyVolumeField.setHorizontalAlignment(SwingConstants.RIGHT);
		    buyVolumeField.setBounds(new Rectangle(30, 61, 71, 21));
		    buyAvgField.setBackground(new Color(50,120,255));
		    buyAvgField.setFont(new Font("SansSerif", Font.BOLD, 13));
		    buyAvgField.setBorder(BorderFactory.createLineBorder(Color.black));
		    buyAvgField.setEditable(false);
		    buyAvgField.setText("");
		    buyAvgField.setHorizontalAlignment(SwingConstants.RIGHT);
		    buyAvgField.setBounds(new Rectangle(100, 61, 62, 21));
		    sellTagField.setBackground(new Color(150,90,55));
		    sellTagField.setFont(new Font("Dialog", Font.BOLD, 11));
		    sellTagField.setBorder(BorderFactory.createLineBorder(Color.black));
		    sellTagField.setEditable(false);
		    sellTagField.setText("");
		    sellTagField.setHorizontalAlignment(SwingConstants.RIGHT);
		    sellTagField.setBounds(new Rectangle(289, 61, 32, 21));
		    buyTagField.setBackground(new Color(50,120,255));
		    buyTagField.setFont(new Font("Dialog", Font.BOLD, 11));
		    buyTagField.setBorder(BorderFactory.createLineBorder(Color.black));
		    buyTagField.setEditable(false);
		    buyTagField.setHorizontalAlignment(SwingConstants.RIGHT);
		    buyTagField.setBounds(new Rectangle(1, 61, 32, 21));
		    
	 	   	// Buy and sell tables get separate listeners; the row lookup in the two mouse-event
	 	   	// methods below uses the matching table's coordinates.
	 	   	buyTable.addMouseListener(new title(this));
	 	   	sellTable.addMouseListener(new securityProductName(this));
			
			layoutPanel.add(symbolLabel, null);
		    layoutPanel.add(symbolField, null);
		    layoutPanel.add(typeCombo, null);
		    layoutPanel.add(marketLabel, null);
		    layoutPanel.add(upperLockLabel, null);
		    layoutPanel.add(lastTradeLabel, null);
		    layoutPanel.add(lowerLockLabel, null);
		    layoutPanel.add(lowerLockField, null);
		    layoutPanel.add(upperLockField, null);
		    layoutPanel.add(lastTradeField, null);
		    layoutPanel.add(sellVolumeField);
		    layoutPanel.add(buyVolumeField);
		    layoutPanel.add(buyAvgField);
		    layoutPanel.add(sellAvgField);
		    layoutPanel.add(sellPanel, null);
		    layoutPanel.add(buyPanel, null);
		    layoutPanel.add(sellTagField);
		    layoutPanel.add(buyTagField);
			
		    
			// The frame is 340 by 365, enough for the 322-pixel-wide pair of panels that ends at y
			// 335.
			this.setBounds(650,1,340,365);
			this.getContentPane().add(layoutPanel, BorderLayout.CENTER);
			this.addInternalFrameListener(this);
				// When the loader has a selected row (crypto >= 0), the frame starts on that row:
				// column 1 must hold a JTextField with the symbol and column 0 a JComboBox with
				// the market. Any exception in this block, a failed cast included, is swallowed
				// and ends the rest of the setup.
				if (loader!=null){
					  if (this.loader.crypto>=0){
						 	JTextField symbolCell =(JTextField)this.loader.keyBytes.getValueAt(this.loader.crypto,1);
						 	this.symbolField.setText(symbolCell.getText());
						 	JComboBox marketCell=(JComboBox)this.loader.keyBytes.getValueAt(this.loader.crypto,0);
					 		this.typeCombo.setSelectedItem(marketCell.getSelectedItem());
					  }
				}	
		}catch(Exception e){}
	}
	
	public void internalFrameOpened(InternalFrameEvent e){}
	public void internalFrameIconified(InternalFrameEvent e){}
	public void internalFrameDeiconified(InternalFrameEvent e){}
	public void internalFrameActivated(InternalFrameEvent e){}
	public void internalFrameDeactivated(InternalFrameEvent e){
		// title is the frame's inherited JInternalFrame field, so owner receives the current
		// title, for example "Market By Order (ABC|REG)" once tradeapp() has run.
		owner.tradeapp(title);
	}
	public void internalFrameClosing(InternalFrameEvent e){
		try	{
			// With a symbol on record, closing sends the same request string that choosing it
			// sent; failures are ignored so the frame still closes.
			if (selectedSymbol.equals("")) return;
			String command="~ONESYMBOLREQMBO|" + selectedSymbol + "|MBO$";
			loader._cipher.tradeapp(command);
		}catch(Exception ex){}
	}
	public void internalFrameClosed(InternalFrameEvent e){}
	/**
	 * Fills the buy table. Each entry is comma-separated: price, volume, then a key, or a flag and
	 * a key. Every entry counts toward the totals, even two-field ones that get no row.
	 * At most 10 entries fit, because the table, buyKeys and the shade formula are sized for rows
	 * 0..9.
	 */
	public final void tradeapp(String oneSymbol, String[] buyOrders2Parse){
	 	selectedSymbol=oneSymbol;
		double dSumBuyVolume=0;
		float fSumBuy=0;
		for (int i=0;i<buyOrders2Parse.length;i++) {
			// Fields by position: 0 is price, 1 is volume, then either the key (three fields) or a
			// flag and the key (four or more fields).
			String[] buyDetails=btnClientID.a(buyOrders2Parse[i],",");
			// A one-field entry counts as price 0 and volume 0 and calls clearBuy, which wipes
			// every row and key, those filled earlier in this loop included. A two-field entry
			// still adds to the totals but leaves its row's old cells and key as they were.
			double dVolume=buyDetails.length==1?0:Double.parseDouble(buyDetails[1]);
			dSumBuyVolume+=dVolume;
			float fPrice=buyDetails.length==1?0:Float.parseFloat(buyDetails[0]);
			// The compound assignment narrows the double product back to float.
			fSumBuy+=fPrice*dVolume;
			if (buyDetails.length==1) clearBuy();
			else if (buyDetails.length<3) continue;
			else{
				Color colx;
				// Only keys found in Vtrade.lang get the loader's highlight colour and stay in
				// buyKeys; sendOrder later reads the order details from the same map. Example:
				// "12.5,100,K1" gives key K1 and flag "dc", while "12.5,100,B,K1" gives key K1 and
				// flag "B".
				if (Vtrade.lang.get(buyDetails.length==3?buyDetails[2]:buyDetails[3])!=null){
					colx=loader.IlIIIlIIllIlllIlIIIlIIlllIIlIllIIlIIllIIIlllIIlllIIIlIIIlIIllIlllIIllIllIIIlllIlIllIIIlllIIlllIlIIllIIIllIlIIlIlllIllIIlIIllIllIlIlIIlIIIllIIllIIlIllIIllIIlIIlllIllIIIllIlllIIllIlllIlIIlIllIIlllIIIllIlllIIIllIIlIIllIlllIIll;
					buyKeys[i]=buyDetails.length==3?buyDetails[2]:buyDetails[3];}
				else{
					// Without a known key the row gets its default shade and the key is set to
					// null, so double-clicking that row does nothing.
					colx=new Color(50+i*15,120+i*12,255);
					buyKeys[i]=null;
		        }
				JLabel cell=(JLabel)buyModel.getValueAt(i,0);
				cell.setText(buyDetails.length==4?buyDetails[2]:"dc");
				cell.setBackground(colx);
				buyModel.setValueAt(cell,i,0);
				cell=(JLabel)buyModel.getValueAt(i,1);
				cell.setText(Vtrade.tradeapp(dVolume));
				cell.setBackground(colx);
				buyModel.setValueAt(cell,i,1);
				cell=(JLabel)buyModel.getValueAt(i,2);
				cell.setText(Vtrade.AES(fPrice));
				cell.setBackground(colx);
				buyModel.setValueAt(cell,i,2);
			}
		}
		// Rows past the last entry are blanked, keys too, so a shorter list does not leave earlier
		// orders on screen or behind a double-click.
		for (int i=buyOrders2Parse.length;i<10;i++) {
			buyKeys[i]=null;
			JLabel cell=(JLabel)buyModel.getValueAt(i,0);
			cell.setText("");
			buyModel.setValueAt(cell,i,0);
			cell=(JLabel)buyModel.getValueAt(i,1);
			cell.setText("");
			buyModel.setValueAt(cell,i,1);
			cell=(JLabel)buyModel.getValueAt(i,2);
			cell.setText("");
			buyModel.setValueAt(cell,i,2);
		}
		buyVolumeField.setText(Vtrade.tradeapp(dSumBuyVolume));
		// Average is sum(price*volume) / sum(volume): entries 10,100 and 12,300 give 4600 / 400 =
		// 11.5.
		buyAvgField.setText(Vtrade.AES(fSumBuy/dSumBuyVolume));
		repaint();
	}
	
	/**
	 * Fills the sell table with the same entry format, totals and key rules as the buy fill. The
	 * only differences are the mirrored columns (price in column 0, flag in column 2),
	 * loader.byte__2 as the highlight colour, sellKeys, and the darkening default shade.
	 */
	public final void AES(String oneSymbol, String[] sellOrders2Parse){
		selectedSymbol=oneSymbol;
		double dSumSellVolume=0;
		float fSumSell=0;
		
		for (int i=0;i<sellOrders2Parse.length;i++) { 
			String[] sellDetails=btnClientID.a(sellOrders2Parse[i],",");
			double dVolume=sellDetails.length==1?0:Double.parseDouble(sellDetails[1]);
			dSumSellVolume+=dVolume;
			float fPrice=sellDetails.length==1?0:Float.parseFloat(sellDetails[0]);
			fSumSell+=fPrice*dVolume;
			// A one-field entry wipes the whole sell side, rows already filled in this loop
			// included.
			if (sellDetails.length==1) clearSell();
			else if (sellDetails.length<3) continue;
			else{
				Color colx2;
				if (Vtrade.lang.get(sellDetails.length==3?sellDetails[2]:sellDetails[3])!=null){
					colx2=loader.byte__2;
					sellKeys[i]=sellDetails.length==3?sellDetails[2]:sellDetails[3];}
				else{
					colx2=new java.awt.Color(210-i*6,190-i*10,205-i*15);
					sellKeys[i]=null;
		        }
				JLabel cell=(JLabel)sellModel.getValueAt(i,2);
				cell.setText(sellDetails.length==4?sellDetails[2]:"dc");
				cell.setBackground(colx2);
				sellModel.setValueAt(cell,i,2);
				cell=(JLabel)sellModel.getValueAt(i,1);
				cell.setText(Vtrade.tradeapp(dVolume));
				cell.setBackground(colx2);
				sellModel.setValueAt(cell,i,1);
				cell=(JLabel)sellModel.getValueAt(i,0);
				cell.setText(Vtrade.AES(fPrice));
				cell.setBackground(colx2);
				sellModel.setValueAt(cell,i,0);
			}
		}
		// Rows past the last entry are blanked and their keys nulled, as on the buy side.
		for (int i=sellOrders2Parse.length;i<10;i++) {
			
			sellKeys[i]=null;
			JLabel cell=(JLabel)sellModel.getValueAt(i,2);
			cell.setText("");
			sellModel.setValueAt(cell,i,2);
			cell=(JLabel)sellModel.getValueAt(i,1);
			cell.setText("");
			sellModel.setValueAt(cell,i,1);
			cell=(JLabel)sellModel.getValueAt(i,0);
			cell.setText("");
			sellModel.setValueAt(cell,i,0);
		}
		
		sellVolumeField.setText(Vtrade.tradeapp(dSumSellVolume));
		sellAvgField.setText(Vtrade.AES(fSumSell/dSumSellVolume));
		repaint();
	}
	/**
	 * Blanks the text of both sides and nulls every key. Cell backgrounds are kept, so a
	 * highlighted row keeps its colour until a fill call repaints it.
	 */
	private void clearAll(){
		buyAvgField.setText("");
		buyVolumeField.setText("");
		sellAvgField.setText("");
		sellVolumeField.setText("");
		for (int i=0;i<10;i++) {
			buyKeys[i]=sellKeys[i]=null;
			for (int j=0;j<3;j++) {
				JLabel cell=(JLabel)buyModel.getValueAt(i,j);
				cell.setText("");
				buyModel.setValueAt(cell,i,j);
				cell=(JLabel)sellModel.getValueAt(i,j);
				cell.setText("");
				sellModel.setValueAt(cell,i,j);
			}
		}
	}
	/**
	 * Clears only the buy side: its two summary fields, its ten keys and the text of its cells.
	 * clearSell does the same for the sell side.
	 */
	private void clearBuy(){
		buyAvgField.setText("");
		buyVolumeField.setText("");
		for (int i=0;i<10;i++) {
			buyKeys[i]=null;
			for (int j=0;j<3;j++) {
				JLabel cell=(JLabel)buyModel.getValueAt(i,j);
				cell.setText("");
				buyModel.setValueAt(cell,i,j);
			}
		}
	}
	private void clearSell(){
		sellAvgField.setText("");
		sellVolumeField.setText("");
		for (int i=0;i<10;i++) {
			sellKeys[i]=null;
			for (int j=0;j<3;j++) {
				JLabel cell=(JLabel)sellModel.getValueAt(i,j);
				cell.setText("");
				sellModel.setValueAt(cell,i,j);
			}
		}
	}
	final void tradeapp() {
		// Does nothing while the symbol field is empty.
		if (!symbolField.getText().equalsIgnoreCase("")){
			String sym =symbolField.getText().toUpperCase();
			// Only a hyphen after the first character counts. Examples: "ABC-PRO" selects IPO,
			// "ABC-C1" selects CSF, "ABC-X" selects FUT unless SIF is already chosen, and "ABC"
			// with FUT, CSF or IPO selected goes back to REG.
			if (sym.indexOf("-")>0){
				if (sym.indexOf("-PRO")>0) typeCombo.setSelectedItem("IPO");
				else if (sym.indexOf("-C")>0) typeCombo.setSelectedItem("CSF");
				else if (typeCombo.getSelectedItem().equals("SIF")) ;
				else typeCombo.setSelectedItem("FUT");
			}else if (typeCombo.getSelectedItem().equals("FUT")||typeCombo.getSelectedItem().equals("CSF")||typeCombo.getSelectedItem().equals("IPO"))
				typeCombo.setSelectedItem("REG");
			// The pair has the form "ABC|REG"; it is what the request carries, what the title
			// shows and what selectedSymbol stores.
			String userWanted=symbolField.getText().trim().toUpperCase()+"|"+typeCombo.getSelectedItem();
			setTitle("Market By Order (" + userWanted +")");
			try	{
				// The compare ignores case, so retyping the same symbol in other letter case sends
				// no new request. Send failures are swallowed, and the tables are still cleared
				// below.
				if (!userWanted.equalsIgnoreCase(selectedSymbol)&&!userWanted.equals("")) {
					String command="~ONESYMBOLREQMBO|" +userWanted + "|MBO$";
					loader._cipher.tradeapp(command);
				}
			}catch(Exception e){}
			// The tables are cleared only on a real change, and selectedSymbol is set only
			// afterwards, so the next fill call for this pair finds both sides empty.
			if (!userWanted.equalsIgnoreCase(selectedSymbol)) {
				clearAll();
				selectedSymbol=userWanted;
				}
		   }
	  }
	/**
	 * Needs a click count of two or more. A left double-click sends CHANGE and a right one sends
	 * CANCEL for the row's key; other buttons and rows without a key do nothing.
	 */
	public final void tradeapp(java.awt.event.MouseEvent e){
		// buy table: change or cancel the buy order in the clicked row
		if(e.getClickCount()>=2){
			Point p = e.getPoint();
			int row = buyTable.rowAtPoint(p);
			if (buyKeys[row]!=null){
				if (SwingUtilities.isLeftMouseButton(e)) sendOrder("buy",buyKeys[row],"CHANGE");
				else if (SwingUtilities.isRightMouseButton(e)) sendOrder("buy",buyKeys[row],"CANCEL");
				else return;
			}
		}
	}
	/**
	 * Same rules as the buy handler, applied to the sell table and sellKeys.
	 */
	public final void AES(java.awt.event.MouseEvent e){
		// sell table: change or cancel the sell order in the clicked row
		if (e.getClickCount()>=2){
			Point p = e.getPoint();
			int row = sellTable.rowAtPoint(p);
			if (sellKeys[row]!=null){
				if (SwingUtilities.isLeftMouseButton(e)) sendOrder("sell",sellKeys[row],"CHANGE");
				else if (SwingUtilities.isRightMouseButton(e)) sendOrder("sell",sellKeys[row],"CANCEL");
				else return;
			}
		}
	}
	/**
	 * Reads the order for key from Vtrade.lang and fills an order window with it, locking the
	 * side, action, market and symbol so only the editable fields remain for the user.
	 */
	private void sendOrder(String buysell,String key, String action){
		String symbol=symbolField.getText();
		txtnewPassword makeOrder=Vtrade.lang.get(key);
		if (!buysell.equals("none")){
			// The four titles are tried in order, and the first non-null result is reused as the
			// order window.
			internalFrameClosed x=(internalFrameClosed)owner.a("Buy Order");
			if (x==null) x=(internalFrameClosed)owner.a("Sell Order");
			if (x==null) x=(internalFrameClosed)owner.a("Change former order (not recommended)");
			if (x==null) x=(internalFrameClosed)owner.a("Cancel order");
			// With no window found, owner.java (buy) or owner.lang (sell) is called with the
			// order's fields, and the lookup is repeated under the matching title.
			if (x==null){
				if (buysell.equalsIgnoreCase("BUY")){
					owner.java(makeOrder.String,makeOrder.crypto);
					x=(internalFrameClosed)owner.a("Buy Order");
				}else if (buysell.equalsIgnoreCase("SELL")){
					owner.lang(makeOrder.String,makeOrder.crypto);
					x=(internalFrameClosed)owner.a("Sell Order");
				}
			}else{
				// A reused window has its side combo switched to this order's side; a newly
				// created one is left as created.
				if (buysell.equalsIgnoreCase("BUY")){
					x.lang.setSelectedItem("BUY");
				}else if (buysell.equalsIgnoreCase("SELL")){
					x.lang.setSelectedItem("SELL");
				}
			}
			try	{
	            x.setSelected(true);
	        }catch(Exception g){}
			// The market is the one this window shows, as tradeapp() picked it from the symbol.
			x.String_2.setSelectedItem(typeCombo.getSelectedItem());
			// Disabling happens after the side is set, so the user cannot switch side, action or
			// market for a change or cancel.
			x.lang.setEnabled(false);
			x.TRANSFORMATION.setEnabled(false);
			x.String_2.setEnabled(false);
			// The action is "CHANGE" or "CANCEL", matching the two mouse handlers.
			x.TRANSFORMATION.setSelectedItem(action);
			x.ALGORITHM.setText(symbol);
			x.ALGORITHM.setEnabled(false);
			x.javax_2.setText(makeOrder.java);
			x.IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll.setText(makeOrder.a);x.IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIlllIIlllIIIllIIllIIlIIIllIIIlllIIIllIllIIIlllIIllIllIlllIIIllIIIllIIlIlIIllIIlIIIlllIIllIIllIllIlllIIIlIIlIIIlIIllIlIIllIlllIlIIIllIIIlIIIllIIIlIlIllIIllIlIll.setEnabled(false);
			x.IIllIllIIllIlIIlIlIIlllIllIIllIIllIlIIllIIIllIIIllIIllIIIlIllIIlIIlllIllIIlIllIllIIlIIlIlIIIlIllIIllIlllIllIIIllIIlIIlllIllIIlIIIlIIllIIllIIlIlIIlIllIIlllIlIIlllIIlIlIIlIIlIlllIIlIIIlIIllIllIlllIIlllIIIlIIllIIIlll.setText(makeOrder.AES);
			x.IlllIIlIIIlllIIIlIIllIlIllIIIlIIIllIlllIIIllIIlIIllIIllIlllIIllIIllIIllIIllIIlllIIlllIllIIllIlllIlIllIIlllIllIllIIlllIIllIIIlllIIIllIIIllIlllIIlllIIlIlIlIlIllIIIlllIIlIllIIllIIlllIIlIIIllIIIllIIlIIlllIlIllIllIIlIIIllIllIIlIIllIll.setText(makeOrder.lang);
			x.toFront();
			try	{
				x.setSelected(true);
				// "CANCEL" matches case-insensitively and puts focus on SecretKeySpec. For a
				// change, ALGORITHM takes focus first and the following requestFocus moves it on
				// to the price-text field set above.
				if (action.equalsIgnoreCase("Cancel"))x.SecretKeySpec.grabFocus();
				else {
					x.ALGORITHM.grabFocus();
					x.IIllIllIIllIlIIlIlIIlllIllIIllIIllIlIIllIIIllIIIllIIllIIIlIllIIlIIlllIllIIlIllIllIIlIIlIlIIIlIllIIllIlllIllIIIllIIlIIlllIllIIlIIIlIIllIIllIIlIlIIlIllIIlllIlIIlllIIlIlIIlIIlIlllIIlIIIlIIllIllIlllIIlllIIIlIIllIIIlll.requestFocus();
				}
			}catch(Exception e){}
		}
	}
}
