package drameFen;

/** A request that was sent: when, and its state (1 answered, 2 failed, 3 in flight). */
public final class CacheEntry {
    public long timestamp;
    public int state;
}
