/*
 * Single-method callback asking an implementer to display its element.
 */
package cleo.gta.san.new_.interfaces;

public interface IDisplayElement {
    void displayElement();
}
