package unnamed;

/**
 * The state of a session's caches. A session starts with none; nothing sets one yet.
 */
public class CacheState {}
