/*
 * Sets up and probes the database schema over a connection supplied by the caller. ellenor tests
 * for one table, Eset_lezarasa, by querying it, while createTables issues eleven CREATE TABLE
 * statements through one Statement and then commits. Because Eset_lezarasa is the last table
 * created, ellenor's answer tells a caller whether that final table is already present before
 * calling createTables. The connection belongs to the caller and is never closed here.
 */
package Rendszer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TableCreator {
    
    //kapcsolat létrehozása a csatlakozással
    private Connection connect;
    
    /**
     * A null connection is accepted here, but ellenor and createTables then throw
     * NullPointerException, which neither method catches since both catch only SQLException.
     */
    public TableCreator(Connection con){
        connect=con; 
    }
    
    //ellenőrzi, hogy megtalálható-e  egy létező tábla
    public boolean ellenor(){
        // Any SQLException, not only one caused by a missing table, makes this return false; the
        // count is never read, only whether the query runs.
        PreparedStatement pstmt;
        try{
            pstmt=connect.prepareStatement("select count(*) from Eset_lezarasa");
            pstmt.executeQuery();
            pstmt.close();
            return true;
        }catch(SQLException ex){
            return false;
        }
    }
    
    //ha nem létezik tábla a megadott adatbázisban amellyel teendő a program, előbb létre kell hozni azokat    
    public void createTables(){
                   
        // Try-with-resources closes the Statement even when a CREATE fails. The statements run in
        // the written order, and the first SQLException skips every later statement, including the
        // commit.
        try (Statement st = connect.createStatement()) {
            
            //a dolgozok neve, jelszava, státusza, belépésszáma
            String table0="CREATE TABLE Dolgozok (nev Varchar2(50) Primary Key, jelszo Varchar2(50), statusz Varchar2(50), belepesszam Number(15))";                                           
            // Dolgozok has no foreign key, so its place in the order does not matter.
            st.executeUpdate(table0);
            
            //kliens alapadatai kliens azonosítóval                  
            String table1="CREATE TABLE Alapadatok (Azonosito Number(4) Primary Key, Nev Varchar2(50), Szuletesi_nev Varchar2(50), Neme Varchar2(5), Szul_hely Varchar2(50), Szul_ido Date, Anyja_neve Varchar2(50), Apja_neve Varchar2(50), Csaladi_allapot Varchar2(50), Miota_hajlektalan Date, Kivel_el Varchar2(50), Felvetel_datuma Date, Utolso_talalkozas Date)";                  
            // Alapadatok must be created before every table whose foreign key references
            // Alapadatok(azonosito); moving this after table2 would make table2's CREATE fail.
            st.executeUpdate(table1);
            
            //kliens adatai
            String table2="CREATE TABLE Azonositok (azonosito Number(4), Taj_szam Number(9), Nygd_Tsz Number(9), Adoszam Number(10), Sz_ig_sz Varchar2(8), constraint azon_fk Foreign key (azonosito) references Alapadatok(azonosito))";                                                       
            st.executeUpdate(table2);
                   
            //kliens iskolázottsága            
            String table3="CREATE TABLE Iskolazottsag (azonosito Number(4) Primary Key, iskolai_vegzettseg_fokozata Varchar2(25), Szakma Varchar2(50), Rendszeres_jöv_Tipusa Varchar2(50), havi_osszege Number(5), Egyeb_jöv_Tipusa Varchar2(50), egyeb_havi_osszege Number(5), Jovedelem_osszesen Number(6), Munkakepesseg_csokkenese Number (5, 2), constraint iskola_fk Foreign key (azonosito) references Alapadatok(azonosito))";             
            st.executeUpdate(table3);              

            //pontos tartózkodási hely adatai
            String table4="CREATE TABLE Pontos_tartozkodasi_hely (azonosito Number(4), Hely_azonosito Number(5) Primary Key, Varos Varchar2(50), Utca Varchar2(50), Hsz Varchar2(7), Hrsz Varchar2(10), Lakhely_tipusa Varchar2(25), Altipus Varchar2(25), Jogviszony Varchar2(25), constraint PTH_fk Foreign key (azonosito) references Alapadatok(azonosito))";                                      
            st.executeUpdate(table4);
            
            //az adott tartózkodási helyen rendelkezésre álló közművek adatai
            String table5="CREATE TABLE Kozmu (Azonosito Number(5) Primary Key, Viz Varchar2(5), Viz_milyen Varchar2(15), Gaz Varchar2(5), Futes Varchar2(5), Futes_milyen Varchar2(15), Villany Varchar2(5), constraint kozmu_fk Foreign key (azonosito) references Pontos_tartozkodasi_hely(Hely_azonosito))";                 
            // Kozmu's key references Hely_azonosito of Pontos_tartozkodasi_hely, a place id rather
            // than a client id, so table4 has to exist first.
            st.executeUpdate(table5);
                   
            //az adott kliens által igénybevett szűrések adatai
            String table6="CREATE TABLE Szuresek_ideje (azonosito Number(4) Primary Key, Tudoszures_idopontja Date, ANTSZ_szures_idopontja Date, constraint szur_fk Foreign key (azonosito) references Alapadatok(azonosito))";             
            st.executeUpdate(table6);
                   
            //az adott kliens egészségügyi adatai
            String table7="CREATE TABLE Egeszsegugyi_adatok (azonosito Number(4) , Gondozasi_naplo Varchar2(5), Kornyezet_tanulmany Varchar2(5), mikor_keszult_az_utolso Date, Haziorvos_neve_cime Varchar2(100), Ellatott_szemely_allapota Varchar2(200), Orvosi_javaslat Varchar2(100), Utolso_vizsgalat Date, constraint EA_fk Foreign key (azonosito) references Alapadatok(azonosito))";                                                  
            st.executeUpdate(table7);
            
            //gondozó napló tábla, amely az egyes a szocmunkás és kliens közötti kontaktusokat foglalja magába
            String table8="create Table Gondozasi_naplo (azonosito number(4), datum Date, tevekenyseg Varchar2(1000), constraint GN_FK Foreign Key (azonosito) references Alapadatok(azonosito))";                  
            st.executeUpdate(table8);
                   
            //szocmunkás és a kliens közötti szerződés adatai
            String table9="CREATE TABLE Szerzodes (azonosito Number(4), szerzodes_azonosito Number(5) Primary Key, Celja Varchar2(100), Mit_vallal_a_kliens Varchar2(100), Mit_vallal_a_szocialis_munkas Varchar2(100), Szerzodes_letrejottenek_ideje Date, constraint SZERZODES_fk Foreign key (azonosito) references Alapadatok(azonosito))";              
            st.executeUpdate(table9);
                   
            //az esetek zárásának adatairól szóló tábla
            String table10="CREATE TABLE Eset_lezarasa (azonosito Number(5), Teljesult_e_a_szerzodes Varchar2(5), Miert_nem_teljesult Varchar2(100), Felbontasanak_oka Varchar2(100),constraint EL_FK Foreign key (azonosito) references Szerzodes(szerzodes_azonosito))";                                       
            // Eset_lezarasa references Szerzodes(szerzodes_azonosito), a contract id, so it must
            // follow table9; it is also the table ellenor probes.
            st.executeUpdate(table10);
            
            // Reached only when all eleven statements succeeded.
            connect.commit();
       
                    
        } catch (SQLException ex) {
            // The error is logged under the Rendszer_2 class's logger name and not rethrown, so a
            // caller cannot tell from this method whether any tables were created.
            Logger.getLogger(Rendszer_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
