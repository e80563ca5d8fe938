/*
 * Exercises each record class against a fresh database: insert a row, read it back with plain SQL,
 * overwrite it with update, insert again under the same key to drive the duplicate-key fallback
 * into update, and finally delete with the id-only constructor. Each test runs after H2Szerver has
 * started an empty server and set the connection properties, because JUnit runs the superclass
 * @BeforeEach first; the connection opened here then creates the tables. A row count of one after
 * the repeated insert proves the fallback overwrote rather than added.
 */
package Rendszer;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each record class's insert, update and delete, read back with plain queries. */
class AdatkezeloTest extends H2Szerver {

    /**
     * A java.sql.Date, as the record classes cast their Date fields to that type.
     */
    private static final Date NAP = Date.valueOf("2020-03-01");
    private Connection con;

    @BeforeEach
    void csatlakozik() {
        con = new Rendszer_2().adatbazis_csatlakozas();
    }

    private Object ertek(String sql) throws SQLException {
        return elso(con, sql);
    }

    private int sorok(String tabla) throws SQLException {
        // count(*) may come back as any Number type, so it is narrowed through Number; the
        // argument may carry a where clause after the table name.
        return ((Number) ertek("select count(*) from " + tabla)).intValue();
    }

    /**
     * Inserts the client row that the other tables' rows refer to; nev fills both name columns.
     */
    private void ugyfel(int azonosito, String nev) throws SQLException {
        new Alapadatok(azonosito, nev, nev, "nő", "Pécs", Date.valueOf("1960-05-04"), "Anya", "Apa", "elvált",
                NAP, "egyedül", NAP, NAP).insert(con);
    }

    @Test
    void alapadatok() throws SQLException {
        ugyfel(1, "Kiss Anna");
        assertEquals("Kiss Anna", ertek("select nev from Alapadatok where azonosito = 1"));
        assertEquals(1, sorok("Alapadatok where szul_ido = date '1960-05-04' and felvetel_datuma = date '2020-03-01'"));
        // Every other column is passed as null, showing that update overwrites all columns, not
        // only changed ones; only nev is checked afterwards.
        new Alapadatok(1, "Nagy Anna", null, null, null, null, null, null, null, null, null, null, null).update(con);
        assertEquals("Nagy Anna", ertek("select nev from Alapadatok where azonosito = 1"));
        // Same key again: the insert hits the unique key and falls back to update.
        ugyfel(1, "Tóth Anna");
        assertEquals("Tóth Anna", ertek("select nev from Alapadatok where azonosito = 1"));
        assertEquals(1, sorok("Alapadatok"));
        new Alapadatok(1).delete(con);
        assertEquals(0, sorok("Alapadatok"));
    }

    @Test
    void iskolazottsag() throws SQLException {
        ugyfel(1, "Kiss Anna");
        new Iskolazottsag(1, "alkalmi munka", 20000, "általános iskola", 60000, 40, "nyugdíj", 40000, "kőműves").insert(con);
        assertEquals("kőműves", ertek("select szakma from Iskolazottsag where azonosito = 1"));
        assertEquals(60000, ((Number) ertek("select jovedelem_osszesen from Iskolazottsag")).intValue());
        new Iskolazottsag(1, "segély", 10000, "szakmunkásképző", 50000, 40, "nyugdíj", 40000, "ács").update(con);
        assertEquals("ács", ertek("select szakma from Iskolazottsag where azonosito = 1"));
        assertEquals(10000, ((Number) ertek("select egyeb_havi_osszege from Iskolazottsag")).intValue());
        new Iskolazottsag(1, "segély", 10000, "szakmunkásképző", 50000, 40, "nyugdíj", 40000, "festő").insert(con);
        assertEquals("festő", ertek("select szakma from Iskolazottsag where azonosito = 1"));
        assertEquals(1, sorok("Iskolazottsag"));
        new Iskolazottsag(1).delete(con);
        assertEquals(0, sorok("Iskolazottsag"));
    }

    @Test
    void tartozkodasiHely() throws SQLException {
        ugyfel(1, "Kiss Anna");
        new TartozkodasiHely(1, "12", "345/6", 10, "utcai", "szívességi", "közterület", "Fő utca", "Pécs").insert(con);
        // Rows here are found by hely_azonosito together with azonosito, and the short constructor
        // takes both.
        assertEquals("Fő utca", ertek("select utca from Pontos_tartozkodasi_hely where hely_azonosito = 10 and azonosito = 1"));
        new TartozkodasiHely(1, "14", "345/6", 10, "utcai", "szívességi", "közterület", "Kossuth tér", "Pécs").update(con);
        assertEquals("Kossuth tér", ertek("select utca from Pontos_tartozkodasi_hely where hely_azonosito = 10"));
        new TartozkodasiHely(1, "2", null, 10, null, "bérlet", "lakás", "Rákóczi út", "Pécs").insert(con);
        assertEquals("Rákóczi út", ertek("select utca from Pontos_tartozkodasi_hely where hely_azonosito = 10"));
        assertEquals(1, sorok("Pontos_tartozkodasi_hely"));
        new TartozkodasiHely(1, 10).delete(con);
        assertEquals(0, sorok("Pontos_tartozkodasi_hely"));
    }

    @Test
    void kozmuIgenNemMezokkel() throws SQLException {
        ugyfel(1, "Kiss Anna");
        // The place row must exist first, since the Kozmu row keyed 10 refers to hely_azonosito
        // 10; the last test shows the insert failing without it.
        new TartozkodasiHely(1, "12", null, 10, null, null, "lakás", "Fő utca", "Pécs").insert(con);
        new Kozmu(10, true, "fa", false, true, false, "kút").insert(con);
        // Booleans are stored as the text igen or nem; futes, gaz, villany, viz given as true,
        // false, true, false read back as igen nem igen nem.
        assertEquals("igen nem igen nem fa kút", ertek("select futes || ' ' || gaz || ' ' || villany || ' ' || viz || ' ' || futes_milyen || ' ' || viz_milyen from Kozmu where azonosito = 10"));
        new Kozmu(10, false, null, true, false, true, "vezetékes").update(con);
        // futes_milyen is left out of this query, as this update passes it as null.
        assertEquals("nem igen nem igen vezetékes", ertek("select futes || ' ' || gaz || ' ' || villany || ' ' || viz || ' ' || viz_milyen from Kozmu where azonosito = 10"));
        new Kozmu(10, true, "gáz", true, true, true, "vezetékes").insert(con);
        assertEquals("gáz", ertek("select futes_milyen from Kozmu where azonosito = 10"));
        assertEquals(1, sorok("Kozmu"));
        new Kozmu(10).delete(con);
        assertEquals(0, sorok("Kozmu"));
    }

    @Test
    void szerzodes() throws SQLException {
        ugyfel(1, "Kiss Anna");
        new Szerzodes(1, "lakhatás", "munkát keres", 100, NAP, "segít").insert(con);
        assertEquals("lakhatás", ertek("select celja from Szerzodes where szerzodes_azonosito = 100 and azonosito = 1"));
        new Szerzodes(1, "munka", "tanul", 100, Date.valueOf("2021-01-02"), "tanácsot ad").update(con);
        assertEquals("munka", ertek("select celja from Szerzodes where szerzodes_azonosito = 100"));
        // Checks that update also rewrites the date column.
        assertEquals(1, sorok("Szerzodes where szerzodes_letrejottenek_ideje = date '2021-01-02'"));
        new Szerzodes(1, "egészség", "orvoshoz megy", 100, NAP, "elkíséri").insert(con);
        assertEquals("egészség", ertek("select celja from Szerzodes where szerzodes_azonosito = 100"));
        assertEquals(1, sorok("Szerzodes"));
        new Szerzodes(1, 100).delete(con);
        assertEquals(0, sorok("Szerzodes"));
    }

    @Test
    void szuresekIdeje() throws SQLException {
        ugyfel(1, "Kiss Anna");
        // Arguments are the antsz date, the client azonosito and the tudoszures date; one row per
        // client, which the id-only constructor deletes.
        new SzuresekIdeje(Date.valueOf("2020-02-01"), 1, NAP).insert(con);
        assertEquals(1, sorok("Szuresek_ideje where antsz_szures_idopontja = date '2020-02-01' and tudoszures_idopontja = date '2020-03-01'"));
        new SzuresekIdeje(NAP, 1, Date.valueOf("2020-04-01")).update(con);
        assertEquals(1, sorok("Szuresek_ideje where antsz_szures_idopontja = date '2020-03-01' and tudoszures_idopontja = date '2020-04-01'"));
        new SzuresekIdeje(NAP, 1, Date.valueOf("2020-05-01")).insert(con);
        assertEquals(1, sorok("Szuresek_ideje where tudoszures_idopontja = date '2020-05-01'"));
        assertEquals(1, sorok("Szuresek_ideje"));
        new SzuresekIdeje(1).delete(con);
        assertEquals(0, sorok("Szuresek_ideje"));
    }

    @Test
    void hianyzoUgyfelVagyHelyIdegenKulcsHiba() {
        // 23506 is H2's parent-missing referential state, passed through because the driver
        // translates only duplicate keys; so insert rethrows instead of trying update.
        SQLException ugyfelNelkul = assertThrows(SQLException.class, () -> new SzuresekIdeje(NAP, 7, NAP).insert(con));
        assertEquals("23506", ugyfelNelkul.getSQLState());
        // Kozmu 70 names a place that was never inserted.
        SQLException helyNelkul = assertThrows(SQLException.class, () -> new Kozmu(70, true, "gáz", true, true, true, "vezetékes").insert(con));
        assertEquals("23506", helyNelkul.getSQLState());
    }
}
