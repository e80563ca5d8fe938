/*
 * Checked exception carrying a fixed Hungarian message that the old password is incorrect.
 */
package Rendszer;

public class RegiJelszoNemMegfeleloException extends Exception {

    public RegiJelszoNemMegfeleloException() {
        
        super("A régi jelszó nem megfelelő!");
    }
    
}
