/*
 * Read-only access to the employee records loaded from data.json at construction.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 员工, loaded from data.json
 */
@Service
public class OrgEmployeeService {

    /**
     * The null codeName means no code is generated; ids follow load order.
     */
    final MemoryStore<OrgEmployeeReDomain> store = new MemoryStore<OrgEmployeeReDomain>(OrgEmployeeReDomain.class, "employeeId", null);

    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> param) {
        return store.query(param);
    }
}
