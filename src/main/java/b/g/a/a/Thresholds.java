/*
 * Plain counters reached through RateManager's static field; each starts at zero.
 */
package b.g.a.a;

/**
 * The rate prompt's thresholds: launches, days since install and events.
 */
public class Thresholds {
    public int launchTimes;
    public int installDays;
    public int eventCount;
}
