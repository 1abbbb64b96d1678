package cleo.gta.san.new_.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;

/**
 * A navigation that NavigationItem rows belong to.
 */
public class Navigation {

    @DatabaseField(generatedId = true)
    private int Id;

    public Navigation(){}
}
