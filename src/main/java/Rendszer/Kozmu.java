/*
 * Holds which utilities (heating, gas, electricity, water) a record azonosito has, plus the
 * heating and water kind, and saves them to the Kozmu table. The four boolean flags are stored as
 * the strings "igen" or "nem", while the two kind fields are written as given. insert, update and
 * delete each commit on the passed connection. insert retries as update when it fails with vendor
 * error code 1, which gives insert-or-overwrite behaviour keyed by azonosito.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Kozmu extends Adatkezelo {
    
    private int azonosito;
    private boolean futes;
    private String futes_tipusa;
    private boolean gaz;
    private boolean villany;
    private boolean viz;
    private String viz_tipusa;

    public int getAzonosito() {
        return azonosito;
    }

    public void setAzonosito(int azonosito) {
        this.azonosito = azonosito;
    }

    public boolean isFutes() {
        return futes;
    }

    public void setFutes(boolean futes) {
        this.futes = futes;
    }

    public String getFutes_tipusa() {
        return futes_tipusa;
    }

    public void setFutes_tipusa(String futes_tipusa) {
        this.futes_tipusa = futes_tipusa;
    }

    public boolean isGaz() {
        return gaz;
    }

    public void setGaz(boolean gaz) {
        this.gaz = gaz;
    }

    public boolean isVillany() {
        return villany;
    }

    public void setVillany(boolean villany) {
        this.villany = villany;
    }

    public boolean isViz() {
        return viz;
    }

    public void setViz(boolean viz) {
        this.viz = viz;
    }

    public String getViz_tipusa() {
        return viz_tipusa;
    }

    public void setViz_tipusa(String viz_tipusa) {
        this.viz_tipusa = viz_tipusa;
    }
    
    public Kozmu(int azonosito, boolean futes, String futes_tipusa, boolean gaz, boolean villany, boolean viz, String viz_tipusa) {
        
        this.azonosito = azonosito;
        this.futes = futes;
        this.futes_tipusa = futes_tipusa;
        this.gaz = gaz;
        this.villany = villany;
        this.viz = viz;
        this.viz_tipusa = viz_tipusa;
    }

    /**
     * Only the key is set; flags default to false and kinds to null, so inserting such an object
     * stores "nem" for every flag.
     */
    public Kozmu(int azonosito) {
        this.azonosito = azonosito;
    }

    @Override
    public void insert(Connection con) throws SQLException {
        try (PreparedStatement pstm = con.prepareStatement("Insert into Kozmu (azonosito, futes, futes_milyen, gaz, villany, viz, viz_milyen) values (? ,?, ?, ?, ?, ?, ?)")) {
            pstm.setInt(1, azonosito);
            // Flags are read through the getters, true becoming "igen" and false "nem"; update
            // uses the same mapping, and both must stay identical so either path writes matching
            // values.
            pstm.setString(2, (isFutes())? "igen":"nem");
            pstm.setString(3, futes_tipusa);
            pstm.setString(4, (isGaz())? "igen":"nem");
            pstm.setString(5, (isVillany())? "igen":"nem");
            pstm.setString(6, (isViz())? "igen":"nem");
            pstm.setString(7, viz_tipusa);
            pstm.executeUpdate();
            con.commit();
        }
        catch(SQLException ex) {
            // The statement is already closed here; any code other than 1 is rethrown, while code
            // 1 rewrites the existing row through update.
            if (ex.getErrorCode()!= 1) {throw ex;}
            update(con);
        }
    }

    @Override
    public void update(Connection con) throws SQLException {
        // Updates every column except the key, which is bound last as the WHERE value; a missing
        // azonosito updates zero rows without error.
        PreparedStatement pstm = con.prepareStatement("Update Kozmu set futes=?, futes_milyen=?, gaz=?, villany=?, viz=?, viz_milyen=? where azonosito=?");
        pstm.setString(1, (isFutes())? "igen":"nem");
        pstm.setString(2, futes_tipusa);
        pstm.setString(3, (isGaz())? "igen":"nem");
        pstm.setString(4, (isVillany())? "igen":"nem");
        pstm.setString(5, (isViz())? "igen":"nem");
        pstm.setString(6, viz_tipusa);
        pstm.setInt(7, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }

    @Override
    public void delete(Connection con) throws SQLException {
        PreparedStatement pstm = con.prepareStatement("Delete from Kozmu where azonosito=?");
        pstm.setInt(1, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
    
}
