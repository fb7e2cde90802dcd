/*
 * Keeps the records of one bean type in memory, keyed by an Integer id it assigns, and hands out
 * copies, so callers never hold the stored objects. The constructor loads the type's data.json
 * entries through save, so those records get the same id, code and state defaults as new ones.
 * Values move only through copy, which carries plain properties by name, so a domain or ReDomain
 * with matching names can be saved or updated. Every public method except saveList is synchronized
 * on the store.
 */
package cn.com.qj.bff.service;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 内存存储: the records of one type, kept as copies, with the ids, codes, states and page queries
 * every service relies on. At start-up it loads the records listed under the type's simple name in data.json.
 */
public class MemoryStore<T> {

    private static final String DATA_FILE = "/data.json";

    private final Class<T> type;
    private final String idName;
    private final String codeName;
    /**
     * Ids only grow and each record is put once, so insertion order is id order; query uses this
     * to list the newest first.
     */
    private final Map<Integer, T> records = new LinkedHashMap<Integer, T>();
    /**
     * Starts at 0, so the first record gets id 1; ids of deleted records are not reused.
     */
    private int lastId;

    public MemoryStore(Class<T> type, String idName, String codeName) {
        this.type = type;
        this.idName = idName;
        this.codeName = codeName;
        ObjectMapper mapper = new ObjectMapper();
        try (InputStream in = MemoryStore.class.getResourceAsStream(DATA_FILE)) {
            // Jackson's path() gives an empty node when the simple name is absent, so the store
            // then starts empty.
            for (JsonNode node : mapper.readTree(in).path(type.getSimpleName())) {
                save(mapper.treeToValue(node, type));
            }
        } catch (IOException e) {
            // Wrapping the IOException makes constructing the owning service fail.
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public synchronized HtmlJsonReBean save(Object domain) {
        // Storing a copy keeps later changes to the caller's object out of the store.
        T record = newCopy(domain);
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(record);
        // Any incoming id is overwritten: saving a bean with id 7 into an empty store stores it as
        // 1.
        wrapper.setPropertyValue(idName, ++lastId);
        // A blank code becomes a random UUID with its dashes removed; stores built with a null
        // codeName skip this step.
        if (null != codeName && StringUtils.isBlank(wrapper.getPropertyValue(codeName))) {
            wrapper.setPropertyValue(codeName, UUID.randomUUID().toString().replace("-", ""));
        }
        if (wrapper.isWritableProperty("dataState") && null == wrapper.getPropertyValue("dataState")) {
            wrapper.setPropertyValue("dataState", 0);
        }
        records.put(lastId, record);
        return new HtmlJsonReBean(lastId);
    }

    /**
     * Each save takes the lock on its own, so other calls can run in between. The result carries
     * no ids. An empty list saves nothing, and a null list throws NullPointerException.
     */
    public HtmlJsonReBean saveList(List<?> domains) {
        for (Object domain : domains) {
            save(domain);
        }
        return new HtmlJsonReBean();
    }

    /**
     * Returns null for an unknown or null id.
     */
    public synchronized T get(Integer id) {
        T record = records.get(id);
        return null == record ? null : newCopy(record);
    }

    public synchronized HtmlJsonReBean update(Object domain) {
        T record = records.get(PropertyAccessorFactory.forBeanPropertyAccess(domain).getPropertyValue(idName));
        if (null == record) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "record not found");
        }
        // Null inputs keep the stored values, and lists and nested beans are skipped.
        copy(domain, record, true);
        return new HtmlJsonReBean();
    }

    public synchronized HtmlJsonReBean delete(Integer id) {
        if (null == records.remove(id)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "record not found");
        }
        return new HtmlJsonReBean();
    }

    public synchronized HtmlJsonReBean updateState(Integer id, Integer dataState, Integer oldDataState) {
        T record = records.get(id);
        if (null == record) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "record not found");
        }
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(record);
        // Works as a compare-and-set: with stored 0, old 1 and new 2 it fails, while old 0 sets 2.
        // A type without a dataState property makes the BeanWrapper throw.
        if (null != oldDataState && !oldDataState.equals(wrapper.getPropertyValue("dataState"))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dataState is not " + oldDataState);
        }
        wrapper.setPropertyValue("dataState", dataState);
        return new HtmlJsonReBean();
    }

    /**
     * Filters on every key that is a field of the type and has a value; fuzzy matches names by containment,
     * order lists the newest first, page (from 1) and rows cut one page.
     */
    public synchronized SupQueryResult<T> query(Map<String, Object> param) {
        // Accepts either a Boolean true or the text "true".
        boolean fuzzy = "true".equals(String.valueOf(param.get("fuzzy")));
        List<T> list = new ArrayList<T>();
        for (T record : records.values()) {
            if (matches(PropertyAccessorFactory.forBeanPropertyAccess(record), param, fuzzy)) {
                list.add(newCopy(record));
            }
        }
        if ("true".equals(String.valueOf(param.get("order")))) {
            Collections.reverse(list);
        }
        SupQueryResult<T> result = new SupQueryResult<T>();
        // The total is counted before paging, so it covers every match.
        result.setTotal(list.size());
        if (!StringUtils.isBlank(param.get("page")) && !StringUtils.isBlank(param.get("rows"))) {
            int rows = Integer.parseInt(param.get("rows").toString());
            // With 25 matches and rows 10, page 3 gives from 20 and items 20 to 24, and page 4
            // gives an empty list. A page below 1 gives a negative start, and subList throws.
            int from = Math.min(list.size(), (Integer.parseInt(param.get("page").toString()) - 1) * rows);
            list = list.subList(from, Math.min(list.size(), from + rows));
        }
        result.setList(new ArrayList<T>(list));
        return result;
    }

    private boolean matches(BeanWrapper wrapper, Map<String, Object> param, boolean fuzzy) {
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            String key = entry.getKey();
            // Blank values and keys that are not properties of the type, such as page, rows or
            // fuzzy, do not filter.
            if (StringUtils.isBlank(entry.getValue()) || !wrapper.isReadableProperty(key)) {
                continue;
            }
            String wanted = entry.getValue().toString();
            // Values compare as text, so an Integer 5 matches "5", and a null field matches only
            // the text "null".
            String value = String.valueOf(wrapper.getPropertyValue(key));
            // A fuzzy memberName "Nor" matches "North"; all other keys stay exact.
            if (fuzzy && key.endsWith("Name") ? !value.contains(wanted) : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    private T newCopy(Object source) {
        // The type needs a no-argument constructor.
        return copy(source, BeanUtils.instantiateClass(type), false);
    }

    /** Copies the plain values (texts, numbers, dates) of source onto target; lists and nested records stay out. */
    private static <D> D copy(Object source, D target, boolean skipNull) {
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
        // Because the loop walks the target's properties, the source can be any bean with getters
        // of the same names.
        for (PropertyDescriptor descriptor : to.getPropertyDescriptors()) {
            String name = descriptor.getName();
            if (to.isWritableProperty(name) && from.isReadableProperty(name)
                    && BeanUtils.isSimpleValueType(descriptor.getPropertyType())) {
                Object value = from.getPropertyValue(name);
                if (!(skipNull && null == value)) {
                    to.setPropertyValue(name, value);
                }
            }
        }
        return target;
    }
}
