/*
 * Runs Main.main end to end on scripted standard input, then inspects the database through a new
 * connection, since main closes its own at logout. The script logs in as admin and sends one
 * command per line; the checks show which commands took effect.
 */
package Rendszer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import org.junit.jupiter.api.Test;

class MainTest extends H2Szerver {

    /**
     * Thirteen values after table and operation, matching Alapadatok's full constructor.
     */
    private static final String UGYFEL = "alapadatok;ment;1;Kiss Anna;Kiss Anna;nő;Pécs;1960-05-04;Nagy Mária;Kiss József;elvált;2015-06-01;egyedül;2020-01-15;2020-03-01\n";

    private Connection futtat(String bemenet) throws Exception {
        InputStream eredeti = System.in;
        // Main builds its reader from System.in when called, so the stream is swapped before the
        // call and restored in finally even if main throws.
        System.setIn(new ByteArrayInputStream(bemenet.getBytes(StandardCharsets.UTF_8)));
        try {
            Main.main(new String[0]);
        } finally {
            System.setIn(eredeti);
        }
        return new Rendszer_2().adatbazis_csatlakozas();
    }

    @Test
    void parancsokSoronkent() throws Exception {
        // The iskolazottsag line fails because sok sits in an int field, so no row is saved and
        // later lines still run; the line after kilepes is never read, so client 1 survives.
        Connection con = futtat("admin\nadmin\nAdminisztrátor\n" + UGYFEL
                + "tartozkodasi_hely;ment;1;12;345/6;10;utcai;szívességi;közterület;Fő utca;Pécs\n"
                + "kozmu;ment;10;igen;fa;nem;igen;nem;kút\n"
                + "szerzodes;ment;1;lakhatás;munkát keres;100;2020-03-01;segít\n"
                + "alapadatok;modosit;1;Tóth Anna;Kiss Anna;nő;Pécs;1960-05-04;Nagy Mária;Kiss József;elvált;2015-06-01;egyedül;2020-01-15;2020-04-01\n"
                + "iskolazottsag;ment;1;segély;sok;általános;0;0;nincs;0;nincs\n"
                + "szerzodes;torol;1;100\n"
                + "szuresek_ideje;ment;2020-02-01;1;2020-03-01\n"
                + "kilepes\n"
                + "alapadatok;torol;1\n");
        assertEquals("Tóth Anna", elso(con, "select nev from Alapadatok where azonosito = 1"));
        assertEquals("igen", elso(con, "select villany from Kozmu where azonosito = 10"));
        assertEquals("Fő utca", elso(con, "select utca from Pontos_tartozkodasi_hely where hely_azonosito = 10"));
        assertEquals(0L, ((Number) elso(con, "select count(*) from Iskolazottsag")).longValue());
        assertEquals(0L, ((Number) elso(con, "select count(*) from Szerzodes")).longValue());
        assertEquals(1L, ((Number) elso(con, "select count(*) from Szuresek_ideje where tudoszures_idopontja = date '2020-03-01'")).longValue());
    }

    @Test
    void hibasJelszoUtanNemFutnakAParancsok() throws Exception {
        // With a wrong password no command runs and the admin login counter stays 0.
        Connection con = futtat("admin\nrossz\nAdminisztrátor\n" + UGYFEL);
        assertEquals(0L, ((Number) elso(con, "select count(*) from Alapadatok")).longValue());
        assertEquals(0, ((Number) elso(con, "select belepesszam from Dolgozok where nev = 'admin'")).intValue());
    }
}
