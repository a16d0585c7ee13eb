package b.g.a.a;

/**
 * The rate prompt's thresholds: launches (a), days since install (b) and events (c).
 */
public class d {
    public int a;
    public int b;
    public int c;
}
