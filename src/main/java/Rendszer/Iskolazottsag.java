/*
 * Holds one person's schooling, occupation, income and reduced-working-capacity data keyed by
 * azonosito, and writes it to the Iskolazottsag table through the insert, update and delete
 * overrides of Adatkezelo. Each of those methods runs one statement on the caller's connection and
 * commits it. Every call therefore ends the current transaction, including any earlier uncommitted
 * work on that connection. insert falls back to update when the insert fails with vendor error
 * code 1, so calling insert for an azonosito that already has a row rewrites that row.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Iskolazottsag extends Adatkezelo {
 
    private int azonosito;
    /**
     * Both monthly amounts default to 0, so an object built with the single-argument constructor
     * writes 0 rather than NULL for them.
     */
    private int egyebb_jov_havi_osszege = 0;
    private String egyebb_jov_tipusa;
    private String iskolai_vegzettseg_fokozata;
    /**
     * Stored as given and written unchanged by insert and update; neither method recomputes it
     * from the two monthly amounts.
     */
    private int jovedelem_osszesen;
    private int munkakepesseg_csokkenes;
    private int rendszeres_jov_havi_osszege = 0;
    private String rendszeres_jov_tipusa;
    private String szakma;

    public int getAzonosito() {
        return azonosito;
    }

    public void setAzonosito(int azonosito) {
        this.azonosito = azonosito;
    }

    public int getEgyebb_jov_havi_osszege() {
        return egyebb_jov_havi_osszege;
    }

    public void setEgyebb_jov_havi_osszege(int egyebb_jov_havi_osszege) {
        this.egyebb_jov_havi_osszege = egyebb_jov_havi_osszege;
    }

    public String getEgyebb_jov_tipusa() {
        return egyebb_jov_tipusa;
    }

    public void setEgyebb_jov_tipusa(String egyebb_jov_tipusa) {
        this.egyebb_jov_tipusa = egyebb_jov_tipusa;
    }

    public String getIskolai_vegzettseg_fokozata() {
        return iskolai_vegzettseg_fokozata;
    }

    public void setIskolai_vegzettseg_fokozata(String iskolai_vegzettseg_fokozata) {
        this.iskolai_vegzettseg_fokozata = iskolai_vegzettseg_fokozata;
    }

    public int getJovedelem_osszesen() {
        return jovedelem_osszesen;
    }

    /**
     * Recomputes the total as the regular plus the other monthly amount, e.g. 120000 + 30000 gives
     * 150000; the int sum wraps around if it exceeds Integer.MAX_VALUE.
     */
    private void setJovedelem_osszesen() {
        jovedelem_osszesen = rendszeres_jov_havi_osszege + egyebb_jov_havi_osszege;
    }

    public int getMunkakepesseg_csokkenes() {
        return munkakepesseg_csokkenes;
    }

    public void setMunkakepesseg_csokkenes(int munkakepesseg_csokkenes) {
        this.munkakepesseg_csokkenes = munkakepesseg_csokkenes;
    }

    public int getRendszeres_jov_havi_osszege() {
        return rendszeres_jov_havi_osszege;
    }

    public void setRendszeres_jov_havi_osszege(int rendszeres_jov_havi_osszege) {
        this.rendszeres_jov_havi_osszege = rendszeres_jov_havi_osszege;
    }

    public String getRendszeres_jov_tipusa() {
        return rendszeres_jov_tipusa;
    }

    public void setRendszeres_jov_tipusa(String rendszeres_jov_tipusa) {
        this.rendszeres_jov_tipusa = rendszeres_jov_tipusa;
    }

    public String getSzakma() {
        return szakma;
    }

    public void setSzakma(String szakma) {
        this.szakma = szakma;
    }
    
    /**
     * Parameter order differs from field order: each income type comes before its amount, and the
     * total is taken as passed rather than derived.
     */
    public Iskolazottsag(int azonosito, String egyebb_jov_tipusa, int egyebb_jov_havi_osszege, String iskolai_vegzettseg_fokozata, int jovedelem_osszesen, int munkakepesseg_csokkenes, String rendszeres_jov_tipusa, int rendszeres_jov_havi_osszege, String szakma) {
        
        this.azonosito = azonosito;
        this.egyebb_jov_tipusa = egyebb_jov_tipusa;
        this.iskolai_vegzettseg_fokozata = iskolai_vegzettseg_fokozata;
        this.jovedelem_osszesen = jovedelem_osszesen;
        this.munkakepesseg_csokkenes = munkakepesseg_csokkenes;
        this.rendszeres_jov_tipusa = rendszeres_jov_tipusa;
        this.szakma = szakma;
        this.egyebb_jov_havi_osszege = egyebb_jov_havi_osszege;
        this.rendszeres_jov_havi_osszege = rendszeres_jov_havi_osszege;
    }
    
    /**
     * Sets only the key; the strings stay null and the amounts 0, which is enough for delete
     * because it binds azonosito alone.
     */
    public Iskolazottsag(int azonosito) {
        this.azonosito = azonosito;
    }

    @Override
    public void insert(Connection con) throws SQLException {
        // Try-with-resources closes this statement before the catch block runs, so the update
        // fallback works with a fresh statement. The regular monthly amount goes to the
        // havi_osszege column.
        try (PreparedStatement pstm = con.prepareStatement("Insert into Iskolazottsag (azonosito, iskolai_vegzettseg_fokozata, szakma, rendszeres_jöv_tipusa, havi_osszege, egyeb_jöv_tipusa, egyeb_havi_osszege, jovedelem_osszesen, munkakepesseg_csokkenese) values (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            pstm.setInt(1, azonosito);
            pstm.setString(2, iskolai_vegzettseg_fokozata);
            pstm.setString(3, szakma);
            pstm.setString(4, rendszeres_jov_tipusa);
            pstm.setInt(5, rendszeres_jov_havi_osszege);
            pstm.setString(6, egyebb_jov_tipusa);
            pstm.setInt(7, egyebb_jov_havi_osszege);
            pstm.setInt(8, jovedelem_osszesen);
            pstm.setInt(9, munkakepesseg_csokkenes);
            pstm.executeUpdate();
            con.commit();
        }
        catch(SQLException ex) {
            // Only error code 1 turns the failed insert into an update; every other SQLException
            // propagates to the caller unchanged.
            if (ex.getErrorCode() != 1) {throw ex;}
            update(con);
        }
    }

    @Override
    public void update(Connection con) throws SQLException {
        // Binds the same values as insert but in SET order, with azonosito last for the WHERE
        // clause; if no row has that key, the row count is ignored and no error is raised.
        PreparedStatement pstm = con.prepareStatement("Update Iskolazottsag set iskolai_vegzettseg_fokozata=?, szakma=?, rendszeres_jöv_tipusa=?, havi_osszege=?, egyeb_jöv_tipusa=?, egyeb_havi_osszege=?, jovedelem_osszesen=?, munkakepesseg_csokkenese=? where azonosito=?");
        pstm.setString(1, iskolai_vegzettseg_fokozata);
        pstm.setString(2, szakma);
        pstm.setString(3, rendszeres_jov_tipusa);
        pstm.setInt(4, rendszeres_jov_havi_osszege);
        pstm.setString(5, egyebb_jov_tipusa);
        pstm.setInt(6, egyebb_jov_havi_osszege);
        pstm.setInt(7, jovedelem_osszesen);
        pstm.setInt(8, munkakepesseg_csokkenes);
        pstm.setInt(9, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }

    @Override
    public void delete(Connection con) throws SQLException{
        PreparedStatement pstm= con.prepareStatement("Delete from iskolazottsag where azonosito=?");
        pstm.setInt(1, azonosito);
        pstm.executeUpdate();
        pstm.close();
        con.commit();
    }
    
}
