/*
 * Builds a lookup table from string mode codes to BaseDevMode objects, covering plain codes plus
 * AF_ and SM_ prefixed ones. The one method, allModes, fills a fresh HashMap on every call and
 * returns it, so nothing is cached or shared between calls. Some codes are aliases mapped to
 * separate instances of the same class, and callers find a mode by its exact key text.
 */
package com.elvemex.cofarcooking.device.sdk.util.core;

import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfAirFryer;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfBake;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfChickenWing;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfDehydrate;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfDiy;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfDrumsticks;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfEggTart;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfMuttonChop;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfPizza;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfReheat;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSeaFood;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSpecialDiyMode;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSteak;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfVegctable;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking063;
import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Brown;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Chop;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CitrusJuicer;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CookEggs;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CookRice;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Description;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Ferment;
import com.elvemex.cofarcooking.device.sdk.devmode.core.FoodProcessor;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Kettle;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Mulsify;
import com.elvemex.cofarcooking.device.sdk.devmode.core.PotatoPeeler;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Puree;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Smoothie;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SovsVide;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SpecialDiyMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Steam;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Turbo;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Weight;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmBeater;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmBlender;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmDiy;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmKnead;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmMeatGrubder;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmPastaMaker;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmShredder;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmWhisk;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so nothing needs setting up before allModes is called.
 */
public class DevModeUtils {

	/**
	 * Each call builds a new mutable map and new mode objects, so one caller adding or removing
	 * entries cannot affect another; an unknown code looks up as null, as with any HashMap.
	 */
	public static Map<String, BaseDevMode> allModes() {
		// HashMap keeps no insertion order, so iterating the result does not follow the order of
		// the puts below.
		Map<String, BaseDevMode> data = new HashMap<String, BaseDevMode>();
		data.put("WEIGHT", new Weight());
		// BOIL_WATER and KETTLE are aliases, but each gets its own Kettle instance, so state held
		// by one object is not seen through the other key.
		data.put("BOIL_WATER", new Kettle());
		data.put("KETTLE", new Kettle());
		data.put("TURBO", new Turbo());
		data.put("FOOD_PROCESSOR", new FoodProcessor());
		data.put("ADAPTED_COOKING", new AdaptedCooking());
		// The _HEAT code resolves to AdaptedCooking063 rather than AdaptedCooking, so the two
		// adapted-cooking codes give different classes.
		data.put("ADAPTED_COOKING_HEAT", new AdaptedCooking063());
		data.put("KNEAD_TOUGH", new Knead());
		data.put("KNEAD", new Knead());
		data.put("STEAM", new Steam());
		data.put("SLOW_COOKING", new SlowCooking());
		data.put("SLOW_COOK", new SlowCooking());
		data.put("DESCRIPTION", new Description());
		data.put("BROWN", new Brown());
        data.put("FERMENT", new Ferment());
        data.put("COOK_EGGS", new CookEggs());
        data.put("EMULSIFY", new Mulsify());
        // Keys match exactly, so a caller must use SOVIS_VIDE as spelled here; SOUS_VIDE would
        // find nothing.
        data.put("SOVIS_VIDE", new SovsVide());
        data.put("POTATO_PEELER", new PotatoPeeler());
        data.put("DICING", new Dicing());
        data.put("PUREE", new Puree());
        data.put("SMOOTHIE", new Smoothie());
        data.put("RICE_COOKING", new CookRice());
        data.put("AF_DIY", new AfDiy());
        data.put("AF_AIR_FRYER", new AfAirFryer());
        data.put("AF_BAKE", new AfBake());
        data.put("AF_DRUMSTICKS", new AfDrumsticks());
        data.put("AF_EGG_TART", new AfEggTart());
        data.put("AF_PIZZA", new AfPizza());
        data.put("AF_DEHYDRATE", new AfDehydrate());
        data.put("AF_REHEAT", new AfReheat());
        data.put("AF_CHICKEN_WING", new AfChickenWing());
        data.put("AF_STEAK", new AfSteak());
        data.put("AF_SEA_FOOD", new AfSeaFood());
        data.put("AF_VEGETABLE", new AfVegctable());
        data.put("AF_MUTTON_CHOP", new AfMuttonChop());
        data.put("CHOP", new Chop());
		data.put("CITRUS_JUICER", new CitrusJuicer());
		data.put("SPECIAL_DIY_MODE", new SpecialDiyMode());
		data.put("AF_SPECIAL_DIY_MODE", new AfSpecialDiyMode());
		// DICING and POTATO_PEELER were already put above; Map.put replaces the earlier value, so
		// each key still has one entry, now holding these later instances.
		data.put("DICING", new Dicing());
		data.put("POTATO_PEELER", new PotatoPeeler());


		//搅拌机 & 配件
		data.put("SM_BEATER", new SmBeater());
		data.put("SM_BLENDER", new SmBlender());
		data.put("SM_DIY", new SmDiy());
		data.put("SM_KNEAD", new SmKnead());
		// The same exact-match rule applies: the key is SM_MEAT_GRUBDER as spelled.
		data.put("SM_MEAT_GRUBDER", new SmMeatGrubder());
		data.put("SM_SHREDDER", new SmShredder());
		data.put("SM_WHISK", new SmWhisk());
		data.put("SM_PASTA_MAKER", new SmPastaMaker());
		// No reference to the map is kept here, so the caller owns it.
		return data;
	}
}
