/*
 * Defines DEFAULT_VALUE, which a static initialiser sets to 0.
 */
package app.constants;

/**
 * Global constants.
 */
public abstract class Constants
{
    public static final int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
    }
}
