/*
 * Test helper registered on the SDK's event bus. Its @Subscribe methods append each status event,
 * prompt, common-event type, outgoing frame string and outgoing command body to a public list, and
 * the tests read those lists to see what the SDK posted. messages, sent and prompt derive views
 * from the lists, and clear empties all five between steps. The static await and sleep let a test
 * poll for state that changes while it waits.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.fail;

import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataDevEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevCommonEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevStatusEvent;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;

/**
 * Test helper: the app's side of the bus, recording what the SDK posts.
 */
public class Recorder {

    /**
     * Copy-on-write lists let the test thread iterate and poll while bus deliveries append.
     */
    public final List<DevStatusEvent> statuses = new CopyOnWriteArrayList<>();
    public final List<DevPromptEvent> prompts = new CopyOnWriteArrayList<>();
    /**
     * Holds only each event's type, so tests compare it with plain integers.
     */
    public final List<Integer> commons = new CopyOnWriteArrayList<>();
    /**
     * frames holds the data strings of Dev2McuDataEvent, and commands holds the bodies of
     * Dev2McuDataDevEvent.
     */
    public final List<String> frames = new CopyOnWriteArrayList<>();
    public final List<BaseBody> commands = new CopyOnWriteArrayList<>();

    public static Recorder register() {
        Recorder recorder = new Recorder();
        CofarSDK.register(recorder);
        return recorder;
    }

    @Subscribe
    public void onStatus(DevStatusEvent event) {
        statuses.add(event);
    }

    @Subscribe
    public void onPrompt(DevPromptEvent event) {
        prompts.add(event);
    }

    @Subscribe
    public void onCommon(DevCommonEvent event) {
        commons.add(event.getType());
    }

    @Subscribe
    public void onFrame(Dev2McuDataEvent event) {
        frames.add(event.getData());
    }

    @Subscribe
    public void onCommand(Dev2McuDataDevEvent event) {
        commands.add(event.getBaseBody());
    }

    public List<String> messages() {
        // Prompt messages in the order the prompts arrived.
        return prompts.stream().map(DevPromptEvent::getMsg).collect(Collectors.toList());
    }

    /** The frames of the commands posted to the simulated device of test mode. */
    public List<String> sent() {
        // Each body is turned into the escapeBytesStr form, so a test can compare it with new
        // SomeCmd().escapeBytesStr().
        return commands.stream().map(BaseBody::escapeBytesStr).collect(Collectors.toList());
    }

    public DevPromptEvent prompt(String msg) {
        // Gives the first prompt with this message, or null if none came. Tests use null to mean
        // the prompt was never shown.
        return prompts.stream().filter(p -> msg.equals(p.getMsg())).findFirst().orElse(null);
    }

    public void clear() {
        statuses.clear();
        prompts.clear();
        commons.clear();
        frames.clear();
        commands.clear();
    }

    /**
     * Checks the condition before the first sleep, so an already-true condition returns at once.
     * Otherwise it polls every 20 ms, about 150 times for 3000 ms, and fails the test through an
     * AssertionError once the deadline has passed.
     */
    public static void await(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so the tests and lambdas that call sleep need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
