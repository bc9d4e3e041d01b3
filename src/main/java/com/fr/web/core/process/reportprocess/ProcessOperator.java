/*
 * Describes who receives or takes part in a process step: a type (user or role), a data-source
 * flag and an array of user or role ids. The colon-separated constructors parse nodes of the form
 * type##dataSource##..., either copying the listed ids or, when the flag is 3, reading a named
 * table and matching its cells against the platform's users or roles. parentIDs carries the ids
 * resolved so far from one node to the next, and operateJSON records which start ids lead to each
 * end id. The other methods test membership, resolve roles to users and render ids as strings or
 * JSON.
 */
package com.fr.web.core.process.reportprocess;

import com.fr.base.FRContext;
import com.fr.base.platform.PlatformProvider;
import com.fr.file.DatasourceManager;
import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;
import com.fr.general.data.DataModel;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.report.utils.ReportDelimiter;
import com.fr.script.Calculator;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StringUtils;
import com.fr.web.core.process.ProcessUtils;

import java.util.ArrayList;

/**
 * 这个既是接收者，也是参与者
 */
public class ProcessOperator {

    public static final int TYPE_USER = 1;// 用户

    public static final int TYPE_ROLE = 2;// 角色

    public static final int TYPE_DATASOURCE = 3;  // 数据源

    /**
     * Role type codes; as strings they are combined with a role id through ReportDelimiter when a
     * user's roles are checked.
     */
    public static final int ROLE_COMPANY = 1;// 组织岗位

    public static final int ROLE_CUSTOM = 2; // 自定义角色

    /* 提交节点接收者 */
    private static final int TYPE_INDEX = 0;
    /**
     * Positions inside one ##-split node: type, data-source flag, then the table name when the
     * flag is 3.
     */
    private static final int DATASOURCE_INDEX = 1;
    /* 数据表名 */
    private static final int TABLE_INDEX = 2;
    // [] 0 1 2-a b c
    private static final int MIN_LENGTH = 2;
    // 如果是数据库中的 会是 参数name##表名称##列名称##值
    private static final int MIN_SOURCE_LENGTH = 4;
    /**
     * A data-source node with 4 fields ends in one column index; with 5 fields its last two fields
     * are two column indexes.
     */
    private static final int MAX_SOURCE_LENGTH = 5;

    private static final String OPERATORS_SEPARATOR = ":";

    /**
     * Overwritten by every parsed node, so after the colon constructors it reflects the last
     * non-empty node with more than two fields.
     */
    private int type = 0;// ProcessOperator.TYPE_USER, ProcessOperator.TYPE_ROLE

    private int dataSource = 1;// ProcessOperator.TYPE_DATASOURCE 表示使用数据源

    /**
     * With direct ids it holds the last node's ids; data-source resolution replaces it with
     * parentIDs or with that node's end ids.
     */
    private String[] ids = new String[0];

    /**
     * Ids resolved so far, carried across nodes: direct nodes append to it, first-node resolution
     * adds new matches, and other-node resolution replaces it with the end ids.
     */
    private ArrayList<String> parentIDs = new ArrayList<String>();

    /**
     * Maps each end id to an object whose keys are start ids, each set to
     * ProcessTaskImpl.NOT_COMPLETE.
     */
    private JSONObject operateJSON = new JSONObject();

    /**
     * 空
     */
    public ProcessOperator() {

    }

    /**
     * 操作者
     *
     * @param operators 操作者数组
     */
    public ProcessOperator(String operators) {
        if (operators != null) {
            // For "1##0##A##B:2##3##T##4##5" the first node gives ids A and B and adds both to
            // parentIDs; the second is a role node read from table T with columns 4 and 5,
            // resolved as a later node against A and B.
            String[] nodeStrings = operators.split(OPERATORS_SEPARATOR);
            for (int i = 0; i < nodeStrings.length; i++) {
                String node = nodeStrings[i];
                // 有可能指向性用户集合为空 直接省略
                if (StringUtils.isNotEmpty(node)) {
                    String[] nodes = node.split("##");
                    int length = nodes.length;
                    // Nodes with two or fewer fields carry no ids and are skipped, leaving earlier
                    // state untouched.
                    if (length > MIN_LENGTH) {
                        dealNodeString(nodes, length, i);
                    }
                }
            }
        }
    }

    /**
     * 操作者 最后一个参数判断数据库中是某个值是否相等 例如po等于某一个值 才发起工单
     * 此时可以过滤掉
     *
     * @param operators 操作者数组
     */
    public ProcessOperator(String operators, String inUserValue) {
        // Parses like the one-argument constructor, except that data-source matches also need the
        // cell after the id column to equal inUserValue.
        if (operators != null) {
            String[] nodeStrings = operators.split(OPERATORS_SEPARATOR);
            for (int i = 0; i < nodeStrings.length; i++) {
                String node = nodeStrings[i];
                // 有可能指向性用户集合为空 直接省略
                if (StringUtils.isNotEmpty(node)) {
                    String[] nodes = node.split("##");
                    int length = nodes.length;
                    if (length > MIN_LENGTH) {
                        dealNodeString(nodes, length, i, inUserValue);
                    }
                }
            }
        }
    }

    /**
     * @param nodes
     * @param length
     */
    private void dealNodeString(String[] nodes, int length, int nodeIndex) {
        // Integer.parseInt throws NumberFormatException on a non-numeric type or flag, and nothing
        // in the constructor path catches it.
        type = Integer.parseInt(nodes[TYPE_INDEX]);
        dataSource = Integer.parseInt(nodes[DATASOURCE_INDEX]);
        boolean isUser = true;
        JSONArray jsonArray;
        // Any type other than TYPE_USER, including unknown codes, is matched against roles.
        if (type == TYPE_USER) {
            isUser = true;
            jsonArray = ProcessUtils.P().getAllUsers(false);
        } else {
            isUser = false;
            jsonArray =  ProcessUtils.P().getAllRoles();
        }
        if (dataSource == TYPE_DATASOURCE) {
            dealIDS4Node(jsonArray, nodes, length, nodeIndex, isUser);
        } else {
            // 这里是真实的用户 产生的作业 就能跑了，数据库中的要进一步扫描
            ids = new String[length - MIN_LENGTH];
            for (int i = 0; i < length - MIN_LENGTH; i++) {
                ids[i] = nodes[i + MIN_LENGTH];
                parentIDs.add(ids[i]);
            }
        }
    }

    /**
     * @param nodes
     * @param length
     */
    private void dealNodeString(String[] nodes, int length, int nodeIndex, String inUserValue) {
        type = Integer.parseInt(nodes[TYPE_INDEX]);
        dataSource = Integer.parseInt(nodes[DATASOURCE_INDEX]);
        boolean isUser = true;
        JSONArray jsonArray;
        if (type == TYPE_USER) {
            isUser = true;
            jsonArray = ProcessUtils.P().getAllUsers(false);
        } else {
            isUser = false;
            jsonArray =  ProcessUtils.P().getAllRoles();
        }
        if (dataSource == TYPE_DATASOURCE) {
            dealIDS4Node(jsonArray, nodes, length, nodeIndex, isUser, inUserValue);
        } else {
            // 这里是真实的用户 产生的作业 就能跑了，数据库中的要进一步扫描
            ids = new String[length - MIN_LENGTH];
            for (int i = 0; i < length - MIN_LENGTH; i++) {
                ids[i] = nodes[i + MIN_LENGTH];
                parentIDs.add(ids[i]);
            }
        }
    }

    /**
     * 获取用户id userid roleid snapshotid
     *
     * @param jsonArray 用户或者角色集合 来校正匹配用户id和数据库中对应的值
     * @param nodes     指向性
     * @param length    指向性的长度 有两种方式 条件型的 无关的 条件型的要转换成ids
     * @param nodeIndex 用于区分开始节点和其他节点的处理方法
     * @param isUser    用户
     */
    private void dealIDS4Node(JSONArray jsonArray, String[] nodes, int length, int nodeIndex, boolean isUser) {
        try {
            // An empty table name stops here and leaves ids and parentIDs as they were; a missing
            // table or a bad index ends in the catch and is only logged.
            String tableName = nodes[TABLE_INDEX];
            if (StringUtils.isEmpty(tableName)) {
                return;
            }
            // dataRowCount, taken from the model built with a fresh Calculator, bounds every row
            // loop below.
            DataModel dataModel = DatasourceManager.getProviderInstance().getTableData(tableName)
                    .createDataModel(Calculator.createCalculator(), tableName);
            int dataRowCount = dataModel.getRowCount();
            // Four fields: the last one is the starting column for the first-node scan. Five
            // fields: the first node in the string uses only the value index, later nodes use both
            // indexes. Any other length, such as 3, resolves nothing.
            if (length == MIN_SOURCE_LENGTH) {
                String value = nodes[length - 1];
                dealIDS4FirstNode(dataRowCount, dataModel, value, jsonArray, isUser);
            } else if (length == MAX_SOURCE_LENGTH) {
                String column = nodes[length - 2];
                String value = nodes[length - 1];
                if (nodeIndex == 0) {
                    dealIDS4FirstNode(dataRowCount, dataModel, value, jsonArray, isUser);
                } else {
                    dealIDS4OtherNode(dataRowCount, dataModel, column, value, jsonArray, isUser);
                }
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * 获取用户id userid roleid snapshotid
     *
     * @param jsonArray 用户或者角色集合 来校正匹配用户id和数据库中对应的值
     * @param nodes     指向性
     * @param length    指向性的长度 有两种方式 条件型的 无关的 条件型的要转换成ids
     * @param nodeIndex 用于区分开始节点和其他节点的处理方法
     * @param isUser    用户
     * @param inUserValue   在数据库中对应的存在要判断 过滤掉
     */
    private void dealIDS4Node(JSONArray jsonArray, String[] nodes, int length, int nodeIndex, boolean isUser, String inUserValue) {
        try {
            String tableName = nodes[TABLE_INDEX];
            if (StringUtils.isEmpty(tableName)) {
                return;
            }
            DataModel dataModel = DatasourceManager.getProviderInstance().getTableData(tableName)
                    .createDataModel(Calculator.createCalculator(), tableName);
            int dataRowCount = dataModel.getRowCount();
            if (length == MIN_SOURCE_LENGTH) {
                String value = nodes[length - 1];
                // With inUserValue, the first-node path reads the id from column value and the
                // filter value from the column after it.
                dealIDS4FirstNode(dataRowCount, dataModel, value, jsonArray, isUser, inUserValue);
            } else if (length == MAX_SOURCE_LENGTH) {
                // length - MIN_LENGTH is the same position as length - 2 in the other overload.
                String column = nodes[length - MIN_LENGTH];
                String value = nodes[length - 1];
                if (nodeIndex == 0) {
                    dealIDS4FirstNode(dataRowCount, dataModel, value, jsonArray, isUser, inUserValue);
                } else {
                    dealIDS4OtherNode(dataRowCount, dataModel, column, value, jsonArray, isUser, inUserValue);
                }
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * 从指定列开始向后找到第一个不为空的值
     */
    private String getNotEmptyId(DataModel dataModel, int rowIndex, String indexString) {
        // Scans right from the given column in row rowIndex, e.g. starting at 2 with cells "", "",
        // "u7" it returns "u7" after reading columns 2 to 4; a non-string cell fails the cast and,
        // like any exception here, gives an empty result.
        int columnIndex = Integer.parseInt(indexString);
        String result = StringUtils.EMPTY;
        try {
            do {
                result = (String) dataModel.getValueAt(rowIndex, columnIndex);
                columnIndex++;
            } while (StringUtils.isEmpty(result));
        } catch (Exception e) {
            result = StringUtils.EMPTY;
        }
        return result;
    }

    /**
     * 处理开始节点的值 找到用户id
     *
     * @param dataRowCount
     * @param dataModel
     * @param column       虚拟列的编号
     * @param jsonArray    系统中所有的用户id
     * @param isUser       是用户还是角色
     */
    private void dealIDS4FirstNode(int dataRowCount, DataModel dataModel, String column, JSONArray jsonArray, boolean isUser) {
        try {
            // For each row only the first matching entry not yet in parentIDs is added, so one id
            // found in several rows is listed once.
            for (int i = 0; i < dataRowCount; i++) {
                String notEmptyValue = getNotEmptyId(dataModel, i, column);
                int jsonLength = jsonArray.length();
                for (int j = 0; j < jsonLength; j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    boolean equalsID = isNeedInProcess(jsonObject, isUser, notEmptyValue);
                    String value = jsonObject.getString("value");
                    if (equalsID && !parentIDs.contains(value)) {
                        // 也有可能 包含两个 但是遇到第一个 直接就跳出了
                        parentIDs.add(value);
                        break;
                    }
                }
                // ids is refreshed after every row, so it equals parentIDs when the loop ends;
                // with zero rows ids keeps its old value.
                ids = parentIDs.toArray(new String[parentIDs.size()]);
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * 处理非开始节点的值
     *
     * @param dataRowCount
     * @param dataModel
     * @param column       查询的列 是从哪一个列开始
     * @param dataID       通过数据这张表找到的 上一个ID
     * @param jsonArray    系统中所有的用户id 来保证这个用户真的在系统中
     * @param isUser       是用户还是角色
     * @param inUserValue   在数据库中对应的存在要判断 过滤掉
     */
    private void dealIDS4OtherNode(int dataRowCount, DataModel dataModel, String column, String dataID, JSONArray jsonArray, boolean isUser, String inUserValue) {
        try {
            for (int i = 0; i < dataRowCount; i++) {
                // Rows whose cell after the id column differs from inUserValue add nothing, which
                // filters the table by that value.
                String tmpID = (String) dataModel.getValueAt(i, Integer.parseInt(dataID));
                String tmpValue = (String) dataModel.getValueAt(i, Integer.parseInt(dataID) + 1);
                int jsonLength = jsonArray.length();
                for (int j = 0; j < jsonLength; j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    boolean equalsID = isNeedInProcess(jsonObject, isUser, tmpID);
                    String value = jsonObject.getString("value");
                    if (equalsID && !parentIDs.contains(value) && ComparatorUtils.equals(tmpValue, inUserValue)) {
                        // 也有可能 包含两个 但是遇到第一个 直接就跳出了
                        parentIDs.add(value);
                        break;
                    }
                }
                ids = parentIDs.toArray(new String[parentIDs.size()]);
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * Same matching as the inUserValue overload of dealIDS4OtherNode, adding each matched entry's
     * value to parentIDs.
     */
    private void dealIDS4FirstNode(int dataRowCount, DataModel dataModel, String dataID, JSONArray jsonArray, boolean isUser, String inUserValue) {
        try {
            for (int i = 0; i < dataRowCount; i++) {
                String tmpID = (String) dataModel.getValueAt(i, Integer.parseInt(dataID));
                String tmpValue = (String) dataModel.getValueAt(i, Integer.parseInt(dataID) + 1);
                int jsonLength = jsonArray.length();
                for (int j = 0; j < jsonLength; j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    boolean equalsID = isNeedInProcess(jsonObject, isUser, tmpID);
                    String value = jsonObject.getString("value");
                    if (equalsID && !parentIDs.contains(value) && ComparatorUtils.equals(tmpValue, inUserValue)) {
                        // 也有可能 包含两个 但是遇到第一个 直接就跳出了
                        parentIDs.add(value);
                        break;
                    }
                }
                ids = parentIDs.toArray(new String[parentIDs.size()]);
            }
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * 处理非开始节点的值
     *
     * @param dataRowCount
     * @param dataModel
     * @param column       查询的列 是从哪一个列开始
     * @param dataID       通过数据这张表找到的 上一个ID
     * @param jsonArray    系统中所有的用户id 来保证这个用户真的在系统中
     * @param isUser       是用户还是角色
     */
    private void dealIDS4OtherNode(int dataRowCount, DataModel dataModel, String column, String dataID, JSONArray jsonArray, boolean isUser) {
        // 存当前结束节点的用户id
        ArrayList<String> endID = new ArrayList<String>();
        // Each row is an edge: column column holds a start id and column dataID the end id, and a
        // row counts only when its start matches an entry whose value is already in parentIDs.
        try {
            for (int i = 0; i < dataRowCount; i++) {
                String tmpID = (String) dataModel.getValueAt(i, Integer.parseInt(column));
                int jsonLength = jsonArray.length();
                for (int j = 0; j < jsonLength; j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    boolean equalsID = isNeedInProcess(jsonObject, isUser, tmpID);
                    String value = jsonObject.getString("value");
                    // e.g. with parentIDs [A, B] and rows (A, X) and (B, X), endID becomes [X] and
                    // operateJSON {X: {A: NOT_COMPLETE, B: NOT_COMPLETE}}.
                    if (equalsID && parentIDs.contains(value)) {
                        // 开始走到这里 到此用户有效
                        String tmpValue = (String) dataModel.getValueAt(i, Integer.parseInt(dataID));
                        for (int k = 0; k < jsonLength; k++) {
                            JSONObject tmpJsonObject = jsonArray.getJSONObject(k);
                            // Only the first entry matching the end cell is used for that row.
                            if (isNeedInProcess(tmpJsonObject, isUser, tmpValue)) {
                                // 为了处理多个结束节点 需要将多个结束节点存起来
                                JSONObject child = new JSONObject();
                                String tmpValueJSON = tmpJsonObject.getString("value");
                                if (!endID.contains(tmpValueJSON)) {
                                    // 多个开始节点 可能指向同一个结束节点
                                    endID.add(tmpValueJSON);
                                }
                                // Reuses the stored child object, so several start ids pointing at
                                // one end accumulate instead of replacing each other.
                                if (operateJSON.has(tmpValueJSON) && operateJSON.get(tmpValueJSON) != null) {
                                    // 该结束节点已经存在过 就需要获取之前的值
                                    child = operateJSON.getJSONObject(tmpValueJSON);
                                }
                                child.put(value, ProcessTaskImpl.NOT_COMPLETE);
                                // 先将最新值放进operateJSON中
                                operateJSON.put(tmpValueJSON, child);
                                break;
                            }
                        }
                    }
                }
            }
            // If the loop throws, these assignments are skipped and ids and parentIDs keep their
            // old contents.
            ids = endID.toArray(new String[endID.size()]);
            // 结束节点作为下一次处理的上一个节点 因为是 n 对m 所以会产生这种情况
            parentIDs.clear();
            // The end ids become the parents of the next node, which chains n-to-m links from node
            // to node.
            parentIDs = endID;
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
    }

    /**
     * Users match on value, username or realname; roles match on value, departmentname or
     * postname. A missing key makes getString throw JSONException, which the callers catch and
     * log, ending that node's resolution.
     */
    private boolean isNeedInProcess(JSONObject jsonObject, boolean isUser, String compareID) throws JSONException {
        if (isUser) {
            return ComparatorUtils.equals(jsonObject.getString("value"), compareID) ||
                    ComparatorUtils.equals(jsonObject.getString("username"), compareID) ||
                    ComparatorUtils.equals(jsonObject.getString("realname"), compareID);
        } else {
            return ComparatorUtils.equals(jsonObject.getString("value"), compareID) ||
                    ComparatorUtils.equals(jsonObject.getString("departmentname"), compareID) ||
                    ComparatorUtils.equals(jsonObject.getString("postname"), compareID);
        }
    }


    /**
     * Parses one node with no data-source field: field 0 is the type and the rest are ids, while
     * dataSource keeps its default. For "1##A##B##C", index 1 gives [B], and index 3 or -1 is out
     * of range and gives [A, B, C].
     */
    public ProcessOperator(String operator, int index) {
        if (operator != null) {
            String[] strings = operator.split("##");
            if (strings.length > 1) {
                type = Integer.parseInt(strings[TYPE_INDEX]);
                if (index >= 0 && index < strings.length - 1) {
                    // [ProcessOperator.TYPE_USER##] 3(index)
                    // [ProcessOperator.TYPE_USER##A##B##C] 1(index)
                    ids = new String[]{strings[index + 1]};
                } else {
                    // 启动节点 是可以发给所有人的
                    ids = new String[strings.length - 1];
                    for (int i = 0; i < strings.length - 1; i++) {
                        ids[i] = strings[i + 1];
                    }
                }
            }
        }
    }

    /**
     * 操作者是用户
     *
     * @return 是则返回true
     */
    public boolean isUser() {
        return type == TYPE_USER;
    }

    /**
     * 操作者是角色
     *
     * @return 是则返回true
     */
    public boolean isRole() {
        // Any type that is not TYPE_USER, including the default 0, counts as a role.
        return !isUser();
    }

    /**
     * 是否是使用的网络数据库
     * ProcessOperator == 如果用户选择的数据源是网络数据库 那么之后所有的都是ids 对.prm文件也要保存
     * 区别在于
     * 第二位是3 在ids的数组里 肯定是编译过的用户 角色名称
     */
    public boolean isUseDataSource() {
        return dataSource == TYPE_DATASOURCE;
    }

    /**
     * 发起的工单中对于接收者的操作
     */
    public void setOperateJSON(JSONObject operateJSON) {
        this.operateJSON = operateJSON;
    }

    /**
     * 获取操作
     */
    public JSONObject getOperateJSON() {
        return operateJSON;
    }

    /**
     * 获取操作者标识数组
     *
     * @return 操作者标识数组
     */
    public String[] getIds() {
        return ids;
    }

    /**
     * 操作者的个数
     *
     * @return id数组的长度
     */
    public int getOperatorCount() {
        return ArrayUtils.getLength(ids);
    }

    /**
     * 是否包含用户
     *
     * @param operatorID 流程流经的用户id
     * @return 是否
     */
    public boolean contains(long operatorID) {
        // Compares the decimal form of the id, so 42 becomes "42".
        return contains(operatorID + StringUtils.EMPTY);
    }

    /**
     * 是否包含用户
     *
     * @param operatorID 流程流经的用户id
     * @return 是否
     */
    public boolean contains(String operatorID) {
        if (operatorID != null) {
            // A role operator only matches strings carrying the role delimiter, so a plain user id
            // never matches a role list, and any other type matches nothing.
            return (type == TYPE_USER || (type == TYPE_ROLE && ReportDelimiter.containsRoleDelimiter(operatorID)))
                    && checkIdContain(operatorID);
        }
        return false;
    }

    /**
     * operatorID可能是用户名  因此在这里判断一次
     *
     * @param operatorID 操作者标识
     * @return 是否
     */
    private boolean checkIdContain(String operatorID) {
        for (String s : ids) {
            if (ComparatorUtils.equals(operatorID, s)) {
                return true;
            }
            // Each stored id is also resolved as a user name to its numeric id, so ids may hold
            // names as well as ids.
            if (ComparatorUtils.equals(operatorID, ProcessUtils.P().getUserIdByName(s) + StringUtils.EMPTY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该用户是否需要办理
     *
     * @param userId 用户id
     * @return 是则返回true
     */
    public boolean isUnderTakeBy(long userId) {
        // Checks direct membership, then the user's company roles, then the custom roles, stopping
        // at the first hit.
        if (contains(userId)) {
            return true;
        }

        PlatformProvider p = ProcessUtils.P();
        long[] companyRoleIds = p.getCompanyRolesByUserId(userId);
        if (checkRolesUnderTake(companyRoleIds, true)) {
            return true;
        }
        long[] customRoleIds = p.getCustomRolesByUserId(userId);
        return checkRolesUnderTake(customRoleIds, false);
    }

    /**
     * 判断该角色数组是否中有在ids数组里的 需要判断是组织岗位或者用户角色
     *
     * @param isCompany 是否是组织角色
     * @return 是则返回true
     */
    public boolean checkRolesUnderTake(long[] roleIDs, boolean isCompany) {
        // The type code becomes a string and is combined with each role id by ReportDelimiter, so
        // the result is in the form contains compares against ids.
        String roleType = isCompany ? ROLE_COMPANY + StringUtils.EMPTY : ROLE_CUSTOM + StringUtils.EMPTY;
        for (int i = 0; i < roleIDs.length; i++) {
            if (contains(ReportDelimiter.getUserAndRoleString(roleType, roleIDs[i]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 指定操作者标识是User还是Role
     *
     * @param operator 操作者标识
     * @return type = 1 操作者为用户 type = 2 操作者为角色
     */
    public static int getOperatorType(String operator) {
        if (operator != null) {
            if (ReportDelimiter.containsRoleDelimiter(operator)) {
                return TYPE_ROLE;
            }
            return TYPE_USER;
        }
        return -1;
    }

    /**
     * [1##0##C##H##J]  type = 1
     *
     * @return toString
     */
    public String toString() {
        // Builds type##dataSource##id..., e.g. type 1, dataSource 0 and ids [C, H, J] give
        // 1##0##C##H##J, the node layout the colon-separated constructors parse.
        String optString = type + "##" + dataSource;
        for (int i = 0; i < ids.length; i++) {
            optString = optString + "##" + ids[i];
        }
        return optString;
    }

    /**
     * [L_用户:A,B,C]       [L_角色:角色1,角色1,角色1]
     *
     * @return 下拉框显示所需字符串
     */
    public String toNameString() {
        String toName = StringUtils.EMPTY;
        if (type == TYPE_USER) {
            toName = toName + Inter.getLocText("FR-Engine_User") + ":";
            for (int i = 0; i < ids.length; i++) {
                toName = toName + ProcessUtils.getUserName(ProcessUtils.getIdFromStr(ids[i]));
                if (i < ids.length - 1) {
                    toName = toName + ",";
                }
            }
        } else {
            toName = toName + Inter.getLocText("FR-Engine_Role") + ":";
            for (int i = 0; i < ids.length; i++) {
                toName = toName + getRoleName(ids[i]);
                if (i < ids.length - 1) {
                    toName = toName + ",";
                }
            }
        }
        return toName;
    }

    /**
     * 转化为JSONArray的对象
     *
     * @return JSONArray对象
     */
    public JSONArray toJSONArray(JSONObject needJSON, boolean isAllOperators, JSONArray resultJSONArray, String userName) {
        // With isAllOperators every id is added, unless needJSON is non-empty, in which case only
        // ids present as its keys are added. Otherwise only the first id whose users include
        // userName is added, and the array is returned at once.
        for (int i = 0; i < ids.length; i++) {
            String operator = ids[i];
            JSONObject jsonObject = getOperatorJSON(operator);
            if (isAllOperators) {
                if (needJSON.length() > 0) {
                    if (needJSON.has(ids[i])) {
                        resultJSONArray.put(jsonObject);
                    }
                } else {
                    resultJSONArray.put(jsonObject);
                }
            } else {
                // A role id resolves to its members, any other id to itself.
                long[] userIds = getAllUserId(operator);
                String[] persons = new String[userIds.length];
                for (int j = 0; j < persons.length; j++) {
                    persons[j] = ProcessUtils.getUserNameById(userIds[j]);
                }
                if (ArrayUtils.contains(persons, userName)) {
                    resultJSONArray.put(jsonObject);
                    return resultJSONArray;
                }
            }
        }
        return resultJSONArray;
    }

    /**
     * 获取所有操作者对应的用户id
     */
    public long[] getAllUserId() {
        if (type == TYPE_USER) {
            long[] users = new long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                users[i] = ProcessUtils.getIdFromStr(ids[i]);
            }
            return users;
        } else {
            long[] users = new long[0];
            for (int i = 0; i < ids.length; i++) {
                users = ArrayUtils.addAll(users, getRoleUserId(ids[i]));
            }
            // ProcessUtils.unique keeps one entry per user reached through several roles.
            return ProcessUtils.unique(users);
        }
    }

    /**
     * 获得一个操作者标识对应的用户id
     *
     * @param operator 操作者标识
     * @return 用户id
     */
    public static long[] getAllUserId(String operator) {
        if (operator == null) {
            return new long[0];
        } else if (ReportDelimiter.containsRoleDelimiter(operator)) {
            return getRoleUserId(operator);
        } else {
            return new long[]{ProcessUtils.getIdFromStr(operator)};
        }
    }


    /**
     * 获得角色对应的用户id
     *
     * @return 用户id
     */
    public static long[] getRoleUserId(String operator) {
        // Non-role strings give an empty array, and so does a role whose type is neither company
        // nor custom.
        if (operator == null || !ReportDelimiter.containsRoleDelimiter(operator)) {
            return new long[0];
        } else {
            long[] users = new long[0];
            String roleId = ReportDelimiter.getRoleId(operator);
            if (isCompanyRole(operator)) {
                users = ArrayUtils.addAll(users, ProcessUtils.P().getUsersByCompanyRoleId(ProcessUtils.getIdFromStr(roleId)));
            } else if (isCustomRole(operator)) {
                users = ArrayUtils.addAll(users, ProcessUtils.P().getUsersByCustomRoleId(ProcessUtils.getIdFromStr(roleId)));
            }
            return users;
        }
    }

    /**
     * 获取ID的json 用于步骤图
     *
     * @param operatorID 用户 角色id
     * @return {'value': 'ID', 'text': 'Name'}
     */
    public static JSONObject getOperatorJSON(String operatorID) {
        // Null gives an empty object; if the name lookup throws, the error is logged and the
        // object comes back without its keys.
        JSONObject jsonObject = new JSONObject();
        if (operatorID == null) {
            return jsonObject;
        }
        try {
            String name = StringUtils.EMPTY;
            if (ReportDelimiter.containsRoleDelimiter(operatorID)) {

                name = getRoleName(operatorID);
            } else {
                name = ProcessUtils.getUserName(ProcessUtils.getIdFromStr(operatorID));
            }
            jsonObject.put("value", operatorID);
            jsonObject.put("text", name);
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage());
        }
        return jsonObject;
    }

    /**
     * 判断是否是组织岗位
     *
     * @return 是则返回true
     */
    public static boolean isCompanyRole(String operator) {
        if (operator == null) {
            return false;
        }
        if (!ReportDelimiter.containsRoleDelimiter(operator)) {
            return false;
        }
        // Integer.parseInt throws when the role type part is not numeric.
        return Integer.parseInt(ReportDelimiter.getRoleType(operator)) == ROLE_COMPANY;
    }

    /**
     * 判断是否是自定义角色
     *
     * @return 是则返回true
     */
    public static boolean isCustomRole(String operator) {
        if (operator == null) {
            return false;
        }
        if (!ReportDelimiter.containsRoleDelimiter(operator)) {
            return false;
        }
        return Integer.parseInt(ReportDelimiter.getRoleType(operator)) == ROLE_CUSTOM;
    }

    /**
     * 获取操作者的真实名
     *
     * @param operator 用户 角色id
     * @return 用户 角色名称
     */
    public static String getOperatorName(String operator) {
        if (operator == null) {
            return null;
        }
        if (!ReportDelimiter.containsRoleDelimiter(operator)) {
            return ProcessUtils.getUserName(ProcessUtils.getIdFromStr(operator));
        } else {
            return getRoleName(operator);
        }
    }

    /**
     * 获取角色id对应的角色名
     */
    public static String getRoleName(String operator) {
        // Any role string not of the company type is looked up as a custom role.
        long roleId = ProcessUtils.getIdFromStr(ReportDelimiter.getRoleId(operator));
        if (isCompanyRole(operator)) {
            return ProcessUtils.getCompanyRoleName(roleId);
        } else {
            return ProcessUtils.getCustomRoleName(roleId);
        }
    }

    /**
     * Compares type and then ids element by element in order; dataSource, parentIDs and
     * operateJSON are ignored, and null ids on either side gives false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ProcessOperator) {
            ProcessOperator processOperator = (ProcessOperator) obj;
            if (processOperator.type != this.type) {
                return false;
            }
            if (processOperator.ids != null && this.ids != null) {
                if (processOperator.ids.length != this.ids.length) {
                    return false;
                }
                for (int i = 0; i < this.ids.length; i++) {
                    if (!ComparatorUtils.equals(processOperator.ids[i], this.ids[i])) {
                        return false;
                    }
                }
            } else {
                return false;
            }
            // 严格校验ids是否相等
            return true;
        }
        return false;
    }
}
