package unnamed;

/** How an outgoing broadcast payload is handled. */
public enum SendDecision {
    /** Payload fits the transport limit. */
    SEND,
    /** Payload is over the limit but may fit with line timing only. */
    DOWNGRADE_WORD_TIMING,
    /** Payload cannot be sent. */
    REJECT
}
