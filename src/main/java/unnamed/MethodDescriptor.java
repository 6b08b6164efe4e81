package unnamed;

import java.lang.reflect.Member;

/** A resolved method or constructor to hook. */
public final class MethodDescriptor {
    /**
     * A Method or a Constructor; MethodQueryBuilder only ever stores a Method.
     */
    public final Member member;

    public MethodDescriptor(Member member) {
        this.member = member;
    }
}
