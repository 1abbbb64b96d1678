/*
 * Mutable holder pairing a tab's display name with its TypeTab value; the constructor sets both,
 * and plain getters and setters read and replace them.
 */
package cleo.gta.san.new_.models.rss;

import cleo.gta.san.new_.db.enumerations.TypeTab;

public class Tab {
  private String name;
  private TypeTab typeTab;

  public Tab(String name, TypeTab typeTab) {
    this.name = name;
    this.typeTab = typeTab;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public TypeTab getTypeTab() {
    return typeTab;
  }

  public void setTypeTab(TypeTab typeTab) {
    this.typeTab = typeTab;
  }
}
