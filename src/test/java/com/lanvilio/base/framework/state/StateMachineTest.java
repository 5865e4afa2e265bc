package com.lanvilio.base.framework.state;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The screens' state machine: each state that is left or shut down exits once. */
public class StateMachineTest {

    @Test
    public void shuttingDownAfterASwitchExitsEachStateOnce() {
        List<String> calls = new ArrayList<>();
        StateMachine machine = new StateMachine();
        machine.transitTo(state("first", calls));
        machine.transitTo(state("second", calls));
        machine.shutDown();
        assertEquals(List.of("first.enter", "first.exit", "second.enter", "second.exit"), calls);
    }

    private static State state(String name, List<String> calls) {
        return (State) Proxy.newProxyInstance(State.class.getClassLoader(), new Class<?>[]{State.class},
                (proxy, method, args) -> {
                    calls.add(name + "." + method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }
}
