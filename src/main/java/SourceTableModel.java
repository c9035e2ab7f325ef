/*
 * Table model for the source list, with one String column whose cells cannot be edited; types and
 * canEdit are indexed by column.
 */
import javax.swing.table.DefaultTableModel;

class SourceTableModel extends DefaultTableModel {
    private final ShotterFrame parent;
    SourceTableModel(ShotterFrame parent,Object[][] rowData,Object[] columnNames) { super(rowData,columnNames); this.parent = parent; }
    Class[] types={String.class};
    boolean[] canEdit={false};
    public Class getColumnClass(int column) { return types[column]; }
    public boolean isCellEditable(int row, int column) { return canEdit[column]; }
}
