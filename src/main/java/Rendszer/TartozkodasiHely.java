/*
 * Holds one residence record of a client and writes it to the PONTOS_TARTOZKODASI_HELY table
 * through insert, update and delete, each taking a connection per call. A row is identified by the
 * pair of client id and place id, which update and delete both use in their WHERE clause. insert
 * hands over to update when the insert fails with vendor error code 1. Each write that succeeds
 * commits on the given connection.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TartozkodasiHely extends Adatkezelo{
    
    /**
     * Client id, stored in AZONOSITO, which TableCreator ties to Alapadatok by foreign key.
     */
    private int azonosito;
    /**
     * hazszam and hely_rajzi_szam are written to the HSZ and HRSZ columns.
     */
    private String hazszam;
    private String hely_rajzi_szam;
    /**
     * Place id, written to the HELY_AZONOSITO primary-key column.
     */
    private int helyAzonosito;
    private String lakhely_altipus;
    private String lakhely_jogviszonya;
    private String lakhely_tipusa;
    private String utca;
    private String varos;

    public int getAzonosito() {
        return azonosito;
    }

    public void setAzonosito(int azonosito) {
        this.azonosito = azonosito;
    }



    public String getHazszam() {
        return hazszam;
    }

    public void setHazszam(String hazszam) {
        this.hazszam = hazszam;
    }

    public int getHelyAzonosito() {
        return helyAzonosito;
    }

    public void setHelyAzonosito(int helyAzonosito) {
        this.helyAzonosito = helyAzonosito;
    }

    

    public String getHely_rajzi_szam() {
        return hely_rajzi_szam;
    }

    public void setHely_rajzi_szam(String hely_rajzi_szam) {
        this.hely_rajzi_szam = hely_rajzi_szam;
    }

    public String getLakhely_altipus() {
        return lakhely_altipus;
    }

    public void setLakhely_altipus(String lakhely_altipus) {
        this.lakhely_altipus = lakhely_altipus;
    }

    public String getLakhely_jogviszonya() {
        return lakhely_jogviszonya;
    }

    public void setLakhely_jogviszonya(String lakhely_jogviszonya) {
        this.lakhely_jogviszonya = lakhely_jogviszonya;
    }

    public String getLakhely_tipusa() {
        return lakhely_tipusa;
    }

    public void setLakhely_tipusa(String lakhely_tipusa) {
        this.lakhely_tipusa = lakhely_tipusa;
    }

    public String getUtca() {
        return utca;
    }

    public void setUtca(String utca) {
        this.utca = utca;
    }

    public String getVaros() {
        return varos;
    }

    public void setVaros(String varos) {
        this.varos = varos;
    }

    public TartozkodasiHely(int azonosito, String hazszam, String hely_rajzi_szam, int helyAzonosito, String lakhely_altipus, String lakhely_jogviszonya, String lakhely_tipusa, String utca, String varos) {
        this.azonosito = azonosito;
        this.hazszam = hazszam;
        this.hely_rajzi_szam = hely_rajzi_szam;
        this.helyAzonosito = helyAzonosito;
        this.lakhely_altipus = lakhely_altipus;
        this.lakhely_jogviszonya = lakhely_jogviszonya;
        this.lakhely_tipusa = lakhely_tipusa;
        this.utca = utca;
        this.varos = varos;
    }

    /**
     * Leaves every text field null; this is enough for delete, which reads only the two ids, but
     * insert or update from such an object would write nulls into all seven text columns.
     */
    public TartozkodasiHely(int azonosito, int helyAzonosito) {
        this.azonosito = azonosito;
        this.helyAzonosito = helyAzonosito;
    }
    
    
    
    @Override
    public void insert(Connection con) throws SQLException{
        // The column list starts with HELY_AZONOSITO, so parameter 1 is helyAzonosito and
        // parameter 2 is azonosito, the reverse of their order in update and the same as in
        // delete.
        try (PreparedStatement pstm=con.prepareStatement("Insert into "
                + "PONTOS_TARTOZKODASI_HELY (HELY_AZONOSITO, AZONOSITO, VAROS, UTCA, HSZ, HRSZ, LAKHELY_TIPUSA, ALTIPUS, JOGVISZONY)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
        
        pstm.setInt(1, helyAzonosito);
        pstm.setInt(2, azonosito);
        pstm.setString(3, varos);
        pstm.setString(4, utca);
        pstm.setString(5, hazszam);
        pstm.setString(6, hely_rajzi_szam);
        pstm.setString(7, lakhely_tipusa);
        pstm.setString(8, lakhely_altipus);
        pstm.setString(9, lakhely_jogviszonya);
        
           
        pstm.executeUpdate();
        // The commit follows the write; try-with-resources closes the statement before the catch
        // block runs.
        con.commit();} catch (SQLException ex){
              
            // With vendor error code 1 the same fields are written by update instead, matching on
            // azonosito and HELY_AZONOSITO; any other code is rethrown to the caller.
            if (ex.getErrorCode()==1){
                this.update(con);
            } else {
            throw ex;
            }
        }
    }

    @Override
    public void update(Connection con) throws SQLException {
        // If no row matches both ids, executeUpdate changes zero rows and the method still commits
        // without error.
        PreparedStatement pstm=con.prepareStatement("Update PONTOS_TARTOZKODASI_HELY"
                + " set VAROS=?, UTCA=?, HSZ=?, HRSZ=?, LAKHELY_TIPUSA=?, ALTIPUS=?, JOGVISZONY=? where azonosito=? and HELY_AZONOSITO=?");
        
        pstm.setString(1, varos);
        pstm.setString(2, utca);
        pstm.setString(3, hazszam);
        pstm.setString(4, hely_rajzi_szam);
        pstm.setString(5, lakhely_tipusa);
        pstm.setString(6, lakhely_altipus);
        pstm.setString(7, lakhely_jogviszonya);
        pstm.setInt(8, azonosito);
        pstm.setInt(9, helyAzonosito);
        
           
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
    
    @Override
    public void delete(Connection con) throws SQLException{
        // Removes only the row where both ids match; when none does, nothing is deleted and no
        // error is raised.
        PreparedStatement pstm = con.prepareStatement("Delete from PONTOS_TARTOZKODASI_HELY where HELY_AZONOSITO=? and AZONOSITO=?");
        pstm.setInt(1, helyAzonosito);
        pstm.setInt(2, azonosito);
        
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
}
