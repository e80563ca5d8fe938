/*
 * Abstract base holding a user's name and password; the no-argument constructor leaves both null.
 */
package Rendszer;

public abstract class Users {
    
    protected String nev; 
    protected String jelszo;

    public Users(String nev, String jelszo) {
        this.nev = nev;
        this.jelszo = jelszo;
    }

    public Users() {
    }
    
    
}
