package com.ixdario.fido.asmapi;

import com.hihonor.hmf.orb.exception.ApiNotExistException;
import com.hihonor.hmf.services.codec.CodecEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A base service interface wrapper which all services should be inherit from.
 *
 *
 * @param <T> indicates the service type
 */
public abstract class ServiceWrapper<T> implements ReleasableService {
    /**
     * One map shared by every subclass and instance. HashMap has no synchronization, so concurrent
     * writers must coordinate.
     */
    public static Map<String, List<CodecEntry>> serviceCache = new HashMap<>();

    public T target;

    /**
     * A base service interface wrapper which all services should be inherit from.
     *
     * @param target indicates the objects that need to be proxied
     */
    public ServiceWrapper(T target) {
        this.target = target;
    }

    /**
     * Invokes the named method; this base version always throws.
     *
     * @param methodName  indicates the name of the methods that need to be invoked
     * @param args indicates variable-length arguments
     * @return The return value of invoked method.
     */
    public Object invoke(String methodName, Object... args) {
        // Every call throws ApiNotExistException unless a subclass overrides this method.
        throw new ApiNotExistException();
    }

    /**
     * Get the instance object of the target class.
     *
     * @return instance object of the target class
     */
    public T getTarget() {
        return target;
    }

    /**
     * Get the type of the proxy object.
     *
     * @return type of the proxy object
     */
    public abstract Class<T> getTargetClass();

    /**
     * Does nothing here; a subclass holding resources has to override it.
     */
    @Override
    public void release() {
    }
}
