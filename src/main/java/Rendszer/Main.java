/*
 * Opens the database connection, asks for name, password and status on standard input, and after a
 * successful login reads one command per line until kilepes or end of input. parancs looks the
 * table up in TABLAK, picks a record constructor by reflection, converts the remaining fields to
 * its parameter types and calls insert, update or delete. A failing command only prints its
 * message and the loop goes on. The connection is handed to kijelentkezes both after a failed
 * login and after the loop.
 */
package Rendszer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * The console start: connects, logs in, then runs one command a line, TABLA;MUVELET;MEZO;...,
 * until kilepes or the end of the input.
 */
public class Main {

    /**
     * Keys are the first field of a command line, matched case-sensitively.
     */
    private static final Map<String, Class<? extends Adatkezelo>> TABLAK = Map.of(
            "alapadatok", Alapadatok.class,
            "iskolazottsag", Iskolazottsag.class,
            "tartozkodasi_hely", TartozkodasiHely.class,
            "kozmu", Kozmu.class,
            "szerzodes", Szerzodes.class,
            "szuresek_ideje", SzuresekIdeje.class);

    public static void main(String[] args) throws IOException {
        Rendszer_2 rendszer = new Rendszer_2();
        Connection con = rendszer.adatbazis_csatlakozas();
        if (con == null) {
            System.out.println("Nem sikerült csatlakozni az adatbázishoz.");
            return;
        }
        BufferedReader be = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("Név: ");
        String nev = be.readLine();
        System.out.print("Jelszó: ");
        String jelszo = be.readLine();
        System.out.print("Státusz: ");
        String statusz = be.readLine();
        if (!rendszer.bejelentkez(nev, jelszo, statusz, con)) {
            System.out.println("Hibás név, jelszó vagy státusz.");
            rendszer.kijelentkezes(con);
            return;
        }
        String sor;
        // Lines after kilepes are never read; an empty line fails as an unknown table, since split
        // gives one empty field.
        while ((sor = be.readLine()) != null && !sor.equals("kilepes")) {
            try {
                parancs(sor.split(";", -1), con);
                System.out.println("Kész.");
            } catch (Exception ex) {
                System.out.println("Hiba: " + ex.getMessage());
            }
        }
        rendszer.kijelentkezes(con);
    }

    /** Builds the table's record from the fields with the constructor that the operation needs, and runs it. */
    private static void parancs(String[] mezok, Connection con) throws Exception {
        Class<? extends Adatkezelo> osztaly = TABLAK.get(mezok[0]);
        if (osztaly == null) {
            throw new IllegalArgumentException("Ismeretlen tábla: " + mezok[0]);
        }
        String muvelet = mezok.length > 1 ? mezok[1] : "";
        if (!Arrays.asList("ment", "modosit", "torol").contains(muvelet)) {
            throw new IllegalArgumentException("Ismeretlen művelet: " + muvelet);
        }
        // each record class has a full constructor and a short one taking its ids alone
        Constructor<?>[] konstruktorok = osztaly.getConstructors();
        // getConstructors has no fixed order, so sorting by parameter count makes index 0 the
        // id-only constructor and the last index the full one.
        Arrays.sort(konstruktorok, Comparator.comparingInt(Constructor::getParameterCount));
        Constructor<?> konstruktor = muvelet.equals("torol") ? konstruktorok[0] : konstruktorok[konstruktorok.length - 1];
        Class<?>[] tipusok = konstruktor.getParameterTypes();
        // The count must match exactly: szerzodes;torol;1;100 splits into four fields, two of them
        // values, matching the two-parameter short constructor.
        if (mezok.length - 2 != tipusok.length) {
            throw new IllegalArgumentException("A(z) " + mezok[0] + " " + muvelet + " művelete " + tipusok.length + " mezőt vár, " + (mezok.length - 2) + " érkezett.");
        }
        Object[] ertekek = new Object[tipusok.length];
        for (int i = 0; i < tipusok.length; i++) {
            String mezo = mezok[i + 2];
            try {
                // Parse failures, NumberFormatException included as an IllegalArgumentException,
                // become one Hibás mező message; an empty field fails for int and Date but stays
                // an empty String for text.
                if (tipusok[i] == int.class) {
                    ertekek[i] = Integer.parseInt(mezo);
                } else if (tipusok[i] == boolean.class) {
                    // Any text other than exactly igen yields false.
                    ertekek[i] = mezo.equals("igen");
                } else if (tipusok[i] == java.util.Date.class) {
                    // Date parameters get a java.sql.Date in yyyy-mm-dd form, which the record
                    // classes' casts need.
                    ertekek[i] = java.sql.Date.valueOf(mezo);
                } else {
                    ertekek[i] = mezo;
                }
            } catch (IllegalArgumentException ex) {
                throw new IllegalArgumentException("Hibás mező: '" + mezo + "'");
            }
        }
        Adatkezelo adat = (Adatkezelo) konstruktor.newInstance(ertekek);
        switch (muvelet) {
            case "ment": adat.insert(con); break;
            case "modosit": adat.update(con); break;
            default: adat.delete(con);
        }
    }
}
