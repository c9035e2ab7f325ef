/*
 * Single read-only String column for the target list, rebuilt by refreshList; types and canEdit
 * are indexed by column, so only column 0 is valid.
 */
import javax.swing.table.DefaultTableModel;

class TargetTableModel extends DefaultTableModel {
    private final TargetBrowserPanel parent;
    TargetTableModel(TargetBrowserPanel parent,Object[][] rowData,Object[] columnNames) { super(rowData,columnNames); this.parent = parent; }
    Class[] types={String.class};
    boolean[] canEdit={false};
    public Class getColumnClass(int column) { return types[column]; }
    public boolean isCellEditable(int row, int column) { return canEdit[column]; }
}
