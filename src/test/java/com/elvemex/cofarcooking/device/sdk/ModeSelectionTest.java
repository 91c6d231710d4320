/*
 * Checks how CofarSDK picks a mode object from a mode name and a brand code, and what
 * DevModeUtils.allModes lists. The static block fills three tables. BASE maps each name to the
 * class picked with no brand, BRANDS maps a brand code joined to a name to the class that replaces
 * it for that brand, and CODES maps a name to the mode code its object reports when the two
 * differ. The tests look a name up in BRANDS first and fall back to BASE, and fall back to the
 * name itself for the code. One test also starts and stops each distinct class on the SDK's
 * simulated device, and the last checks what unknown names fall back to.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;

import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.*;
import com.elvemex.cofarcooking.device.sdk.devmode.core.*;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.*;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;
import com.elvemex.cofarcooking.device.sdk.util.core.DevModeUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A cooking mode by name and brand, and the list of all modes.
 */
public class ModeSelectionTest {

    /**
     * Name to class with no brand. Insertion order is kept, so the tests walk the names in the
     * order they are declared below.
     */
    private static final Map<String, Class<?>> BASE = new LinkedHashMap<>();
    /**
     * Keyed by brand code and name joined with no separator, as in "011KNEAD". A key that is
     * absent here means that brand uses the BASE class for that name.
     */
    private static final Map<String, Class<?>> BRANDS = new HashMap<>();
    /** names whose mode code is another */
    private static final Map<String, String> CODES = new HashMap<>();

    /**
     * Maps each given name to the same class. A later call with the same name would replace the
     * earlier entry.
     */
    private static void base(Class<?> type, String... names) {
        for (String name : names) {
            BASE.put(name, type);
        }
    }

    private static void brand(Class<?> type, String brands, String... names) {
        for (String brand : brands.split(",")) {
            for (String name : names) {
                BRANDS.put(brand + name, type);
            }
        }
    }

    static {
        // 52 names over 49 calls with one class each, so 49 base classes. Several names share a
        // class, as KETTLE and BOIL_WATER do.
        base(AdaptedCooking.class, "ADAPTED_COOKING");
        base(AdaptedCooking063.class, "ADAPTED_COOKING_HEAT");
        base(Kettle.class, "KETTLE", "BOIL_WATER");
        base(Ferment.class, "FERMENT");
        base(Chop.class, "CHOP");
        base(Turbo.class, "TURBO");
        base(FoodProcessor.class, "FOOD_PROCESSOR");
        base(Knead.class, "KNEAD", "KNEAD_TOUGH");
        base(Steam.class, "STEAM");
        base(SlowCooking.class, "SLOW_COOKING", "SLOW_COOK");
        base(CookEggs.class, "COOK_EGGS");
        base(CookRice.class, "COOK_RICE");
        base(Brown.class, "BROWN");
        base(SovsVide.class, "SOVS_VIDE");
        base(Roast.class, "ROAST");
        base(Puree.class, "PUREE");
        base(Smoothie.class, "SMOOTHIE");
        base(Dicing.class, "DICING");
        base(PotatoPeeler.class, "POTATO_PEELER");
        base(Mulsify.class, "MULSIFY");
        base(AutoClean.class, "AUTO_CLEAN");
        base(Grind.class, "GRIND");
        base(Beat.class, "BEAT");
        base(Weight.class, "WEIGHT");
        base(AfDiy.class, "AF_DIY");
        base(AfAirFryer.class, "AF_AIR_FRYER");
        base(AfBake.class, "AF_BAKE");
        base(AfDrumsticks.class, "AF_DRUMSTICKS");
        base(AfEggTart.class, "AF_EGG_TART");
        base(AfPizza.class, "AF_PIZZA");
        base(AfDehydrate.class, "AF_DEHYDRATE");
        base(AfReheat.class, "AF_REHEAT");
        base(AfChickenWing.class, "AF_CHICKEN_WING");
        base(AfSteak.class, "AF_STEAK");
        base(AfSeaFood.class, "AF_SEA_FOOD");
        base(AfVegctable.class, "AF_VEGETABLE");
        base(AfMuttonChop.class, "AF_MUTTON_CHOP");
        base(CitrusJuicer.class, "CITRUS_JUICER");
        base(LifeCitrusJuicer.class, "LIFE_CITRUS_JUICER");
        base(SpecialDiyMode.class, "SPECIAL_DIY_MODE");
        base(AfSpecialDiyMode.class, "AF_SPECIAL_DIY_MODE");
        base(SmBeater.class, "SM_BEATER");
        base(SmBlender.class, "SM_BLENDER");
        base(SmDiy.class, "SM_DIY");
        base(SmKnead.class, "SM_KNEAD");
        base(SmMeatGrubder.class, "SM_MEAT_GRUBDER");
        base(SmPastaMaker.class, "SM_PASTA_MAKER");
        base(SmShredder.class, "SM_SHREDDER");
        base(SmWhisk.class, "SM_WHISK");

        // 16 brand classes, none of them among the base classes above. With the 49 base classes
        // that makes the 65 classes counted at the end of everyModeStartsAfterChangeMode.
        brand(Ferment010D.class, "010,083", "FERMENT");
        brand(SlowCooking010D.class, "010,083", "SLOW_COOKING", "SLOW_COOK");
        brand(Kettle011.class, "011,058", "KETTLE", "BOIL_WATER");
        brand(Knead011.class, "011", "KNEAD", "KNEAD_TOUGH");
        brand(CookRice011.class, "011", "COOK_RICE");
        brand(AutoClean011.class, "011", "AUTO_CLEAN");
        brand(Smoothie011.class, "011", "SMOOTHIE");
        brand(CitrusJuicer011.class, "011,077", "CITRUS_JUICER");
        brand(Dicing011.class, "011,077", "DICING");
        brand(PotatoPeeler011.class, "011,077", "POTATO_PEELER");
        brand(AutoClean053.class, "053", "AUTO_CLEAN");
        brand(CitrusJuicer053.class, "053", "CITRUS_JUICER");
        brand(Dicing053.class, "053", "DICING");
        brand(PotatoPeeler053.class, "053", "POTATO_PEELER");
        brand(SlowCooking033F.class, "033", "SLOW_COOKING", "SLOW_COOK");
        brand(Knead063.class, "063", "KNEAD", "KNEAD_TOUGH");

        // A name that is missing from CODES reports its own name as its mode code.
        CODES.put("BOIL_WATER", "KETTLE");
        CODES.put("KNEAD_TOUGH", "KNEAD");
        CODES.put("SLOW_COOK", "SLOW_COOKING");
        CODES.put("SOVS_VIDE", "SOVIS_VIDE");
        CODES.put("MULSIFY", "EMULSIFY");
        CODES.put("LIFE_CITRUS_JUICER", "CITRUS_JUICER");
        // SPECIAL_DIY_MODE reports SLOW_COOKING, not a code of its own.
        CODES.put("SPECIAL_DIY_MODE", "SLOW_COOKING");
        // RICE_COOKING is not a BASE name. This entry serves allModesListsEachModeUnderItsCode,
        // where RICE_COOKING is a key whose mode reports COOK_RICE.
        CODES.put("RICE_COOKING", "COOK_RICE");
    }

    @Test
    public void everyNameGivesItsClassForEachBrand() {
        // The nine brand codes used in BRANDS, plus the empty string. With "" the lookup key is
        // the bare name, which matches no BRANDS key, so the base class is expected.
        for (String brand : new String[]{"", "010", "011", "033", "053", "058", "063", "077", "083"}) {
            for (Map.Entry<String, Class<?>> entry : BASE.entrySet()) {
                String name = entry.getKey();
                BaseDevMode mode = CofarSDK.devMode(name, brand);
                // Brand 058 with BOIL_WATER looks up "058BOIL_WATER" and expects Kettle011. Brand
                // 033 with KNEAD finds no key and expects Knead.
                assertEquals(brand + " " + name, BRANDS.getOrDefault(brand + name, entry.getValue()), mode.getClass());
                // The expected code ignores the brand: BOIL_WATER expects KETTLE under every
                // brand.
                assertEquals(brand + " " + name, CODES.getOrDefault(name, name), mode.getMode());
            }
        }
    }

    /**
     * allModes is keyed by mode code, not by name. Its 48 keys therefore include EMULSIFY,
     * SOVIS_VIDE and RICE_COOKING, which are not BASE names.
     */
    @Test
    public void allModesListsEachModeUnderItsCode() {
        Map<String, BaseDevMode> all = DevModeUtils.allModes();
        assertEquals(48, all.size());
        for (Map.Entry<String, BaseDevMode> entry : all.entrySet()) {
            String key = entry.getKey();
            // The key is read through CODES as if it were a name. RICE_COOKING expects COOK_RICE,
            // and every other key, EMULSIFY included, expects itself.
            assertEquals(key, CODES.getOrDefault(key, key), entry.getValue().getMode());
        }
        // The three codes that differ from their class's BASE name resolve to CookRice, Mulsify
        // and SovsVide.
        assertEquals(CookRice.class, all.get("RICE_COOKING").getClass());
        assertEquals(Mulsify.class, all.get("EMULSIFY").getClass());
        assertEquals(SovsVide.class, all.get("SOVIS_VIDE").getClass());
    }

    /**
     * Each mode class that a name or brand gives runs after changeMode, on the SDK's simulated
     * device; a mode with neither temperature nor gear gets a temperature first.
     */
    @Test
    public void everyModeStartsAfterChangeMode() {
        // Switches the SDK to its simulated device before any mode is started.
        CofarSDK.initDevTest();
        Map<Class<?>, BaseDevMode> modes = new LinkedHashMap<>();
        // Brands 058, 077 and 083 are left out because every class they give is already given by
        // 010 or 011.
        for (String brand : new String[]{"", "010", "011", "033", "053", "063"}) {
            for (String name : BASE.keySet()) {
                BaseDevMode mode = CofarSDK.devMode(name, brand);
                // Keeps the first instance of each class, so names that share a class, such as
                // KETTLE and BOIL_WATER, are run only once.
                modes.putIfAbsent(mode.getClass(), mode);
            }
        }
        for (BaseDevMode mode : modes.values()) {
            String name = mode.getClass().getSimpleName();
            // "AfBake" gives 1 and "SmWhisk" gives 2; any other name gives 0. The same value sets
            // the pot type and indexes the appliance-mode array on the next line.
            byte cover = (byte) (name.startsWith("Af") ? 1 : name.startsWith("Sm") ? 2 : 0);
            CofarSDK.devInfo().setPotCloverType(cover);
            // Index 1 gives "AIR_FRYER", so the appliance mode matches the pot type set just
            // above.
            CofarSDK.changeDevModeFocus(new String[]{"SOUP", "AIR_FRYER", "STAND_MIXER"}[cover]);
            CofarSDK.devInfo().setResetZero((byte) 1);

            // The class's simple name is the instance id, and the same id is passed to start.
            CofarSDK.changeMode(name, mode);
            // A mode whose changeMode set neither a target temperature nor a gear gets 50 degrees
            // with its own default heat mode, so start has something to run.
            if (CofarSDK.devInfo().getTargetTemp() == 0 && CofarSDK.devInfo().getMotorGear() == 0) {
                CofarSDK.cfgHeat((short) 50, mode.getDefaultHeatMode());
            }
            CofarSDK.start(name);
            // Turbo is checked by its remaining time of 60 instead of by status 1.
            if (mode instanceof Turbo) {
                assertEquals(60, CofarSDK.devInfo().getRemainTime());
            } else {
                assertEquals(name, 1, CofarSDK.devInfo().getStatus());
            }
            // Each mode must return to status 0, so the next mode starts from a stopped device.
            CofarSDK.stop(false);
            assertEquals(name, 0, CofarSDK.devInfo().getStatus());
        }
        assertEquals(65, modes.size());
    }

    @Test
    public void unknownNameFallsBackByApplianceMode() {
        CofarSDK.changeDevModeFocus("SOUP");
        assertEquals(AdaptedCooking.class, CofarSDK.baseDevMode("NO_SUCH_MODE").getClass());
        CofarSDK.changeDevModeFocus("AIR_FRYER");
        assertEquals(AfDiy.class, CofarSDK.devMode("NO_SUCH_MODE").getClass());
    }
}
